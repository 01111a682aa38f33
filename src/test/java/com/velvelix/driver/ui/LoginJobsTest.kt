/*
 * Tests of login and logout. They cover the launcher's choice between login and the main screen,
 * account and phone login and what they store, field checks, refusal of other roles, password
 * reset by code, logout, and how a rejected token brings the user back. Stored state is read back
 * through ZKMmkvUtils by key after each flow. accountLogin switches to account mode, fills both
 * fields, clears old toasts and taps login. answer() then waits for either a started screen or a
 * new toast.
 */
package com.velvelix.driver.ui

import android.app.Activity
import android.view.View.MeasureSpec.EXACTLY
import android.widget.EditText
import android.widget.TextView
import com.example.myapplication.ZKMmkvUtils
import com.velvelix.driver.AppTest
import com.velvelix.driver.BuildInfo
import com.velvelix.driver.MainActivity
import com.velvelix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : AppTest() {

    private fun Activity.type(id: Int, text: String?) = findViewById<EditText>(id).setText(text)

    /** Waits for the login screen's answer (toasts reset before the click): the screen it opened, or null after a toast. */
    private fun LoginActivity.answer(): String? {
        // Either a started screen or a toast counts as the answer. Toasts were reset before the
        // tap, so an older toast cannot end the wait.
        waitUntil("login answer") { shadowOf(this).peekNextStartedActivity() != null || lastToast() != null }
        // Null when the answer was only a toast.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    private fun accountLogin(account: String, password: String): LoginActivity {
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.editAccount, account)
        login.type(R.id.editPassword, password)
        // The account mode is chosen before the fields matter to login.
        login.tap(R.id.btnAccount)
        ShadowToast.reset()
        login.tap(R.id.btnLogin)
        return login
    }

    @Test
    fun startWithoutTokenOpensLogin() {
        val launcher = launch(LauncherActivity::class.java).get()
        next(launcher, LoginActivity::class.java)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun startWithTokenOpensMainAfterTheOneForcedLogoutOfThisVersion() {
        ZKMmkvUtils.loginSuccessAccount(server.tokenFor("driver01"), "driver01", "123456")
        next(launch(LauncherActivity::class.java).get(), LoginActivity::class.java)
        // With a token stored directly, the launcher still opens login: the token is cleared and
        // the account is kept.
        assertEquals("", ZKMmkvUtils.getString("token"))
        assertEquals("driver01", ZKMmkvUtils.getString("user_account"))

        loginAs("driver01")
        // After loginAs, the same launch goes straight to the main screen.
        next(launch(LauncherActivity::class.java).get(), MainActivity::class.java)
    }

    @Test
    fun accountLoginStoresTokenAndOpensMain() {
        val login = accountLogin("driver01", "123456")
        assertEquals(MainActivity::class.java.name, login.answer())
        assertTrue(ZKMmkvUtils.getString("token").isNotEmpty())
        assertEquals("driver01", ZKMmkvUtils.getString("user_account"))
        assertEquals("123456", ZKMmkvUtils.getString("password"))
        // Account login stores login_type 0; phone login stores 1.
        assertEquals(0, ZKMmkvUtils.getInt("login_type"))
        assertTrue(ZKMmkvUtils.getString("userBean").contains("\"account\":\"driver01\""))
    }

    @Test
    fun loginFieldChecksAndServerRefusal() {
        val login = launch(LoginActivity::class.java).get()
        login.tap(R.id.btnLogin)
        assertEquals("请输入账号", lastToast())
        login.tap(R.id.btnForget)
        assertEquals("请填写账号", lastToast())
        login.type(R.id.editAccount, "driver01")
        login.tap(R.id.btnLogin)
        assertEquals("请输入密码", lastToast())
        login.type(R.id.editPassword, "wrong")
        ShadowToast.reset()
        login.tap(R.id.btnLogin)
        // A wrong password opens no screen, and the server's refusal is shown.
        assertNull(login.answer())
        assertEquals("账号或密码错误", lastToast())

        login.tap(R.id.btnTel)
        // Ten digits are refused both when a code is asked for and at login.
        login.type(R.id.editTel, "1380000000")
        login.tap(R.id.btnGetCode)
        assertEquals("请输入正确的手机号码", lastToast())
        login.tap(R.id.btnLogin)
        assertEquals("请输入正确的手机号码", lastToast())
        login.type(R.id.editTel, "13800000001")
        login.tap(R.id.btnLogin)
        assertEquals("请输入验证码", lastToast())
        // No code was sent to the refused number.
        assertNull(server.lastCode("1380000000"))
    }

    @Test
    fun onlyDriversAndManagersGetPastLogin() {
        // clerk01 passes the password check but is refused for its role, and no token is kept.
        assertNull(accountLogin("clerk01", "123456").answer())
        assertEquals("请登录配送员账户", lastToast())
        assertEquals("", ZKMmkvUtils.getString("token"))
        next(launch(LauncherActivity::class.java).get(), LoginActivity::class.java)

        // manager01 gets past login as well.
        assertEquals(MainActivity::class.java.name, accountLogin("manager01", "123456").answer())
    }

    @Test
    fun phoneLoginWithSmsCode() {
        val login = launch(LoginActivity::class.java).get()
        login.tap(R.id.btnTel)
        login.type(R.id.editTel, "13800000001")
        login.tap(R.id.btnGetCode)
        val button = login.findViewById<TextView>(R.id.btnGetCode)
        // The code button is disabled once the code is sent, and its text starts with 验证码：.
        waitUntil("code sent") { !button.isEnabled }
        assertTrue(button.text.startsWith("验证码："))
        login.type(R.id.editCode, server.lastCode("13800000001"))
        login.tap(R.id.btnLogin)
        assertEquals(MainActivity::class.java.name, login.answer())
        assertEquals("13800000001", ZKMmkvUtils.getString("user_phone"))
        assertEquals(1, ZKMmkvUtils.getInt("login_type"))
    }

    @Test
    fun forgottenPasswordIsReplacedWithACode() {
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.editAccount, "driver01")
        login.tap(R.id.btnForget)
        val forget = next(login, ForgetPasswordActivity::class.java)
        assertEquals("忘记密码", forget.mTitleView.getTitle())
        forget.tap(R.id.btnGetCode)
        // After the code is asked for, the screen shows the phone number of the account the code
        // was sent to.
        waitUntil("code sent") { forget.text(R.id.textPhone) == "13800000001" }
        forget.type(R.id.editCode, server.lastCode("driver01"))
        forget.type(R.id.editNewPassword, "654321")
        forget.tap(R.id.btnSubmit)
        waitUntil("password changed") { forget.isFinishing }
        assertEquals("密码修改成功", lastToast())

        // After the reset, the old password is refused and the new one logs in.
        assertNull(accountLogin("driver01", "123456").answer())
        assertEquals("账号或密码错误", lastToast())
        assertEquals(MainActivity::class.java.name, accountLogin("driver01", "654321").answer())
    }

    @Test
    fun forgottenPasswordFieldChecks() {
        val forget = launch(ForgetPasswordActivity::class.java).get()
        forget.type(R.id.editAccount, "abc")
        forget.tap(R.id.btnGetCode)
        // An account shorter than 4 characters is refused when a code is asked for.
        assertEquals("帐号至少4位", lastToast())
        forget.type(R.id.editAccount, "")
        forget.tap(R.id.btnSubmit)
        assertEquals("帐号不能为空", lastToast())
        forget.type(R.id.editAccount, "driver01")
        forget.tap(R.id.btnSubmit)
        assertEquals("验证码不能为空", lastToast())
        forget.type(R.id.editCode, "123456")
        forget.tap(R.id.btnSubmit)
        assertEquals("新密码不能为空", lastToast())
        forget.type(R.id.editNewPassword, "654321")
        forget.tap(R.id.btnSubmit)
        waitUntil("server answer") { lastToast() == "验证码错误或已失效" }
        assertFalse(forget.isFinishing)
    }

    @Test
    fun logoutFromMyPageClearsTheTokenAndOpensLogin() {
        loginAs("driver01")
        val main = launch(MainActivity::class.java).get()
        // The window is measured and laid out at 800 by 1600 before the exit button is tapped.
        main.window.decorView.run { measure(800 or EXACTLY, 1600 or EXACTLY); layout(0, 0, 800, 1600) }
        main.tap(R.id.button_exit)
        next(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
        assertEquals("", ZKMmkvUtils.getString("token"))
        // Logout clears the token and the user object but keeps the password.
        assertEquals("{}", ZKMmkvUtils.getString("userBean"))
        assertEquals("123456", ZKMmkvUtils.getString("password"))
    }

    @Test
    fun aRejectedTokenBringsTheUserBackToLoginOnce() {
        // The clear-data step is run for this version first, so only the expired token sends the
        // user back.
        ZKMmkvUtils.initClearData(BuildInfo.VERSION_CODE)
        ZKMmkvUtils.put("token", "expired")
        val main = launch(MainActivity::class.java).get()
        waitUntil("back to login") { main.isFinishing }
        val t = System.currentTimeMillis()
        // Waits 1.5 seconds so answers to the screen's other requests can arrive too; each could
        // reject the token.
        waitUntil("the other answers") { System.currentTimeMillis() - t > 1500 }
        // Drains every started screen; only one login screen may have been opened.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), started)
        assertEquals("", ZKMmkvUtils.getString("token"))
    }

    @Test
    fun aRejectedTokenIsLeftToTheMainScreenThatIsUp() {
        loginAs("driver01")
        val screen = launch(MainActivity::class.java)
        val old = screen.get()
        // The token is spoiled after the first screen is up, then the screen is recreated: the new
        // instance goes back to login and the old one does not finish.
        ZKMmkvUtils.put("token", "expired")
        screen.recreate()
        waitUntil("back to login") { screen.get().isFinishing }
        assertFalse(old.isFinishing)
    }
}
