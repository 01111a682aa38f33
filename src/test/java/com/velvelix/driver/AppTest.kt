package com.velvelix.driver

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.myapplication.ZKMmkvUtils
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer

object BuildInfo {
    const val VERSION_CODE = 1027
}

/** Base of the screen tests: the backend stand-in runs in-process and the app points at it. */
abstract class AppTest {
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        System.setProperty("zk.host", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Lets the main looper run until [done] holds (network answers arrive on it), or fails after a deadline. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup()

    /** The activity that [from] started last, built and shown. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity
        check(started != null && started.component?.className == cls.name) { "expected ${cls.simpleName}, got ${started?.component}" }
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    /** Logs in on the server as [account] and stores the token as the login screen would. */
    fun loginAs(account: String = "driver01") {
        ZKMmkvUtils.initClearData(BuildInfo.VERSION_CODE)
        ZKMmkvUtils.loginSuccessAccount(server.tokenFor(account), account, "123456")
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
}
