/*
 * Runs this module's start-up setup. It points BRV at the binding variable `m`, registers the home
 * routes, and installs global factories for the SmartRefreshLayout header and footer. It then sets
 * the StateConfig default layouts and retry id, and finally builds a filter for package-change
 * broadcasts.
 */
package com.dranerio.home.application

import android.content.IntentFilter
import com.drake.brv.utils.BRV
import com.drake.statelayout.StateConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dranerio.common.base.application.ZKBaseApplication
import com.dranerio.common.widget.brv.ZKLoadMoreFooterView
import com.dranerio.common.widget.brv.ZKRefreshHeaderView
import com.dranerio.home.BR
import com.dranerio.home.R

class HomeApplication : ZKBaseApplication() {

    override fun initModuleApp() {
        // BRV binds each item model through this variable id, so item layouts must declare a
        // data-binding variable named m.
        BRV.modelId=BR.m
        registerHomeRoutes()
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ZKRefreshHeaderView(context)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context,layout ->
            ZKLoadMoreFooterView(context)
        }
        //设置全局初始化默认参数

            StateConfig.apply {
                // These StateConfig values are global defaults picked up by StateLayouts created
                // afterwards.
                emptyLayout = R.layout.layout_empty
                errorLayout = R.layout.layout_error
                loadingLayout = R.layout.layout_loading
                setRetryIds(R.id.ll_reload)
                onLoading { stateLayout ->

                }
            }
        registerPackageReceiver()
    }

    private fun registerPackageReceiver() {
        // The filter matches install, removal and replacement broadcasts; the "package" data
        // scheme is required, because these intents carry a package URI and a filter without a
        // scheme does not match intents that have data.
        val intentFilter = IntentFilter("android.intent.action.PACKAGE_ADDED").apply {
            addAction("android.intent.action.PACKAGE_REMOVED")
            addAction("android.intent.action.PACKAGE_REPLACED")
            addDataScheme("package")
        }

    }

    override fun initModuleAppData() {
    }
}
