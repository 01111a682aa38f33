package com.dranerio.home.ui.activity

import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.home.BR
import com.dranerio.home.R
import com.dranerio.home.databinding.ActivitySplashBinding
import com.dranerio.home.ui.viewmodel.ZKHomeViewModel

class ZKSplashActivity : ZKBaseActivity<ActivitySplashBinding,ZKHomeViewModel>(){

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_splash
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        // The exit transition must be set before navigating so that it plays as this activity
        // leaves.
        setupWindowAnimations()
        // Green channel: ARouter finds its own interceptor service only by scanning the dex, and there
        // is none to scan here (routes are registered at start), so the interceptor chain is skipped.
        ARouter.getInstance().build("/home/home").greenChannel().navigation()
       viewModel.getPublicKey()

        // Finishing removes the splash from the back stack, so Back from home does not return
        // here.
        finish()
    }

    /**
     * Sets up Activity window transition animations for Activity-level transitions.
     */
    private fun setupWindowAnimations() {
        // This throws ClassCastException if the transition resource is not a slide.
        val slide = TransitionInflater.from(this).inflateTransition(R.transition.activity_slide) as Slide
        window.exitTransition = slide
    }
}
