/*
 * A routing screen that passes the installed versionCode to ZKMmkvUtils.initClearData. It then
 * opens LoginActivity when the stored "token" is empty and MainActivity otherwise, finishing
 * itself either way.
 */
package com.velvelix.driver.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.myapplication.ZKMmkvUtils
import com.velvelix.driver.MainActivity

class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val version = packageInfo.versionCode
        ZKMmkvUtils.initClearData(version)
        val token: String = ZKMmkvUtils.getString("token")
        if (token.isEmpty()) {
            LoginActivity.start(this)
        } else {
            MainActivity.start(this)
        }
        // Finishing here keeps this activity off the back stack, so Back from the next screen does
        // not return to it.
        finish()
    }

}
