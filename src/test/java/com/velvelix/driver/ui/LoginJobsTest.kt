package com.velvelix.driver.ui

import com.example.myapplication.ZKMmkvUtils
import com.velvelix.driver.AppTest
import com.velvelix.driver.MainActivity
import com.velvelix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : AppTest() {

    @Test
    fun startWithoutTokenOpensLogin() {
        val launcher = launch(LauncherActivity::class.java).get()
        next(launcher, LoginActivity::class.java)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun accountLoginStoresTokenAndOpensMain() {
        val login = launch(LoginActivity::class.java).get()
        login.findViewById<android.widget.EditText>(R.id.editAccount).setText("driver01")
        login.findViewById<android.widget.EditText>(R.id.editPassword).setText("123456")
        login.click(R.id.btnAccount)
        login.click(R.id.btnLogin)
        waitUntil("main screen") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(ZKMmkvUtils.getString("token").isNotEmpty())
        assertEquals("driver01", ZKMmkvUtils.getString("user_account"))
    }
}
