/*
 * Home container that holds four page fragments behind a bottom bar bound to the homeVp ViewPager.
 * Three pages are created directly and the fourth comes from the "/Mine/mine" route. The bar is
 * given child fragments, the fragment lifecycle and an option flag inside its setUp block.
 */
package com.dranerio.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.home.BR
import com.dranerio.home.R
import com.dranerio.home.databinding.FragmentZkAppHomeBinding
import com.dranerio.home.ui.viewmodel.ZKAppHomeViewModel

class ZKAppHomeFragment: ZKBaseFragment<FragmentZkAppHomeBinding,ZKAppHomeViewModel>(){

   private val fragments=ArrayList<Fragment>()
    /**
     * activityViewModels scopes this instance to the host activity, so other fragments of that
     * activity using the same delegate share it; initViewModel hands it to the base class.
     */
    private val mViewModel by activityViewModels<ZKAppHomeViewModel>()
    override fun initVariableId(): Int {
       return BR.viewModel
    }

    override fun initViewModel(): ZKAppHomeViewModel {
        return mViewModel
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_zk_app_home
    }

    override fun onCreateObserver() {

    }

    override fun initData() {
        // The fragment list and the title list passed to setUp below are kept in the same order,
        // four entries each.
        fragments.add(ZKRecommendFragment())
        fragments.add(ChooseFragment())
        fragments.add(ShopCarFragment())
        // For a fragment route, ARouter's navigation() returns the fragment instance as Any?, and
        // the cast fails at runtime if the route yields null or a non-Fragment.
        val mine  = ARouter.getInstance().build("/Mine/mine").navigation()
        fragments.add(mine as Fragment)
        binding.homeBottomBar.setUp(
            listOf(
                "shouye.json" to "推荐",
                "shouye.json" to "云游戏",
                "shouye.json" to "云手机",
                "shouye.json" to "我的"
            )
        ) {
            setViewPager(binding.homeVp)
            // childFragmentManager is used because the pages are nested inside this fragment, not
            // the activity.
            applyFragments(fragments, childFragmentManager)
            bindLifecycle(lifecycle)
            option(true, "shouye")
        }
    }


}
