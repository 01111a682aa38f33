/*
 * Application base that first stores itself in a static field for getContext. It then initializes
 * MMKV storage, ARouter and the start-up task chain, and after that calls initModuleApp and
 * initModuleAppData in that order. getContext throws if called before onCreate has run.
 */
package com.dranerio.common.base.application

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dranerio.common.init.tasks.ZKBuglyTask
import com.dranerio.core.init.ZKInitTaskChain
import com.tencent.mmkv.MMKV

abstract class ZKBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        ARouter.init(this)
        ZKInitTaskChain(listOf(ZKBuglyTask())).process()
        initModuleApp()
        initModuleAppData()
    }

    abstract fun initModuleApp()

    abstract fun initModuleAppData()

    companion object {
        private lateinit var app: Application

        @JvmStatic
        fun getContext(): Context = app
    }
}
