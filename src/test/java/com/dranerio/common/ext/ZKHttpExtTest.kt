/*
 * Robolectric tests that run real login and user-info requests through the app's view-model
 * helpers and check what reaches the caller. The first test drives LoginModel through observeState
 * on a launched LoginActivity and collects the success and failure values into local variables
 * that waitUntil waits on. The second test stores an invalid token, counts posts to the quit event
 * and calls requestCheckCode twice: once against the server and once against a host where nothing
 * listens.
 */
package com.dranerio.common.ext

import com.dranerio.common.base.viewmodel.ZKBaseModel
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.http.getApi
import com.example.myapplication.ZKMmkvUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velvelix.driver.AppTest
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.model.LoginModel
import com.velvelix.driver.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** request/observeState and the envelope, against the backend stand-in through the app's own services. */
@RunWith(RobolectricTestRunner::class)
class ZKHttpExtTest : AppTest() {

    @Test
    fun requestSuccessAndServerFailureReachObserveState() {
        val host = launch(LoginActivity::class.java).get()
        val model = LoginModel()
        var token: String? = null
        var error: String? = null
        host.observeState(model.loginData, showLoading = true) {
            onSuccess { token = it }
            onFailed { error = it.errorMsg }
        }
        model.login("driver01", "123456")
        waitUntil("login answer") { token != null }
        assertTrue(token!!.isNotEmpty())
        // the page's loading dialog showed while the request ran and is gone with the answer
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        model.login("driver01", "wrong")
        waitUntil("login refusal") { error != null }
        // A wrong password comes back through onFailed with the server's message, not as a
        // success.
        assertEquals("账号或密码错误", error)
    }

    @Test
    fun rejectedTokenPostsQuitAndUnreachableServerIsReadable() {
        ZKMmkvUtils.put("token", "not-a-token")
        var quits = 0
        val quit = androidx.lifecycle.Observer<String> { quits++ }
        LiveEventBus.get("退出", String::class.java).observeForever(quit)
        val model = object : ZKBaseViewModel<ZKBaseModel>() {}
        var error: String? = null
        val call = { model.requestCheckCode({ getApi<DriverApi>().userInfo() }, { error = "success" }, { error = it.errorMsg }) }

        call()
        waitUntil("401") { error != null }
        assertEquals("登录已失效，请重新登录", error)
        assertEquals(1, quits)

        // Points zk.host at port 1 on loopback, which refuses connections, so the call fails at
        // the network level; the quit count staying at 1 shows that only the rejected token posts
        // quit.
        System.setProperty("zk.host", "http://127.0.0.1:1/")
        error = null
        call()
        waitUntil("network failure") { error != null }
        assertEquals("网络连接失败", error)
        assertEquals(1, quits)
        LiveEventBus.get("退出", String::class.java).removeObserver(quit)
    }
}
