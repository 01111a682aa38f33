package com.dranerio.home.application

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.dranerio.home.ui.activity.ZKHomeActivity
import com.dranerio.home.ui.fragment.ZKMineFragment

/**
 * Adds the module's @Route pages to ARouter by hand (no annotation processor runs here). Each group is
 * the path's first segment; ARouter must be initialised first.
 */
fun registerHomeRoutes() {
    ARouter.getInstance().addRouteGroup {
        it["/home/home"] = RouteMeta.build(RouteType.ACTIVITY, ZKHomeActivity::class.java, "/home/home", "home", -1, Int.MIN_VALUE)
    }
    ARouter.getInstance().addRouteGroup {
        it["/Mine/mine"] = RouteMeta.build(RouteType.FRAGMENT, ZKMineFragment::class.java, "/Mine/mine", "Mine", -1, Int.MIN_VALUE)
    }
}
