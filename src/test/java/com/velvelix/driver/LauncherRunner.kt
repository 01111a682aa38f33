/*
 * Starts the app the way a launcher tap would, builds each activity the app starts in turn,
 * optionally fills and submits the login form, then prints the class and title of the screen it
 * ends on. Each screen is built only when the one before it asks for it, through the shadow's
 * started-activity queue. The queue is drained after the main looper has run.
 */
package com.velvelix.driver

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.dranerio.common.widget.TitleView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the README's way to start the app under Robolectric, which does the host's part. It sends the
 * launcher intent against the running backend stand-in (system property zk.host), follows the screens the app
 * opens and prints the one it reaches. With -Daccount=... -Dpassword=... it also logs in on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherRunner {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The first activity that answers the launcher intent is the entry screen.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        // The intent is given that activity's component, so the built screen receives the same
        // intent the platform would deliver.
        var screen: Activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch.setClassName(app, info.name)).setup().get()
        screen = follow(screen)
        val account = System.getProperty("account")
        // Logging in is attempted only when an account property is set and the launch chain
        // stopped at LoginActivity.
        if (account != null && screen.javaClass.simpleName == "LoginActivity") {
            screen.findViewById<EditText>(R.id.editAccount).setText(account)
            screen.findViewById<EditText>(R.id.editPassword).setText(System.getProperty("password", ""))
            screen.findViewById<TextView>(R.id.btnAccount).performClick()
            screen.findViewById<TextView>(R.id.btnLogin).performClick()
            // Polls for up to 10 seconds, running the main looper so the login answer is handled.
            // If time runs out, nothing fails, and follow then returns the login screen itself.
            val deadline = System.currentTimeMillis() + 10_000
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            screen = follow(screen)
        }
        // The first TitleView found depth-first supplies the title. With none, the printed line
        // has no title suffix.
        val title = screen.window.decorView.findViewsWithType(TitleView::class.java)?.getTitleText()?.text
        println("Reached ${screen.javaClass.name}" + (title?.let { ": $it" } ?: ""))
    }

    private fun follow(from: Activity): Activity {
        var screen = from
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns. Null means the current screen
            // started nothing more, so the chain ends there.
            val next = shadowOf(screen).nextStartedActivity ?: return screen
            // An intent without a component is skipped, and the loop goes on to the next one that
            // was started.
            val name = next.component?.className ?: continue
            screen = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
        }
    }

    /**
     * Searches depth-first in child order and returns the first match, or null.
     */
    private fun <T> android.view.View.findViewsWithType(cls: Class<T>): T? {
        if (cls.isInstance(this)) return cls.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewsWithType(cls)?.let { return it }
        return null
    }
}
