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
        // Runs before the token read, so the check sees the store as initClearData leaves it for
        // this versionCode.
        ZKMmkvUtils.initClearData(version)
        val token: String = ZKMmkvUtils.getString("token")
        // An empty token goes to login; any other value goes to MainActivity.
        if (token.isEmpty()) {
            LoginActivity.start(this)
        } else {
            MainActivity.start(this)
        }
        // Finishing keeps Back from returning to this screen.
        finish()
    }

}
