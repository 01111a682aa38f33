// Stand-in for Bugly crash reporting (com.tencent.bugly): its service cannot be reached here, so start-up only notes the call.
package com.tencent.bugly.crashreport

import android.content.Context
import android.util.Log

object CrashReport {
    @JvmStatic
    fun initCrashReport(context: Context, appId: String, isDebug: Boolean) {
        Log.i("CrashReport", "crash reporting not started here (app id $appId, debug $isDebug)")
    }
}
