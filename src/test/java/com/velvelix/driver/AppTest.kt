package com.velvelix.driver

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.dranerio.common.widget.brv.ZKBrv
import com.example.myapplication.ZKMmkvUtils
import com.luck.picture.lib.PictureSelectorActivity
import kotlinx.coroutines.job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import java.io.File
import java.time.Duration
import java.time.LocalDate

object BuildInfo {
    const val VERSION_CODE = 1027
}

/** Base of the screen tests: the backend stand-in runs in-process and the app points at it. */
abstract class AppTest {
    lateinit var server: BackendServer
    val today: LocalDate = LocalDate.now()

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
        val deadline = System.currentTimeMillis() + 20_000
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
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun View.click(id: Int) = findViewById<View>(id).performClick()
    fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** This view and every view under it. */
    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Lets time pass, so that a view's click guard takes the next click (a second tap is not swallowed as a double tap). */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A click past the views' double-click guard. */
    fun Activity.tap(id: Int) {
        later()
        click(id)
    }

    /** A plain screen to start the app's screens from, as their start() functions need an activity. */
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Sets the date on the picker dialog shown last and confirms it. */
    fun pickDate(date: LocalDate) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (dialog.window!!.decorView.all().first { it is DatePicker } as DatePicker).updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list of a screen's (or a page's) ZKBrv. */
    val View.list: RecyclerView get() = findViewById<ZKBrv>(R.id.recyclerView).rv
    val Activity.list: RecyclerView get() = window.decorView.list
    fun FragmentActivity.list(cls: Class<*>): RecyclerView = supportFragmentManager.fragments.first { cls.isInstance(it) }.requireView().list

    /** The row views, laid out on a tall list so that every row has one. */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    fun RecyclerView.count(): Int = adapter?.itemCount ?: 0

    /** The view of row [i], laid out on a tall list so that every row has one. */
    fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun RecyclerView.text(row: Int, id: Int): String = row(row).findViewById<TextView>(id).text.toString()

    /** The order codes of an order list, and the row of one order. */
    fun RecyclerView.codes() = rows().mapNotNull { it.findViewById<TextView>(R.id.tvOrderCode)?.text?.removePrefix("订单编号：")?.toString() }
    fun RecyclerView.row(code: String) = rows().first { it.findViewById<TextView>(R.id.tvOrderCode)?.text?.endsWith(code) == true }

    /** No request of this view model is still running. */
    fun ViewModel.idle() = viewModelScope.coroutineContext.job.children.none()

    inline fun <reified F : Fragment> FragmentActivity.fragment(): F {
        waitUntil("form") { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** Picks [name] in the choice dialog showing. */
    fun choose(name: String) = dialog().findViewById<RecyclerView>(R.id.rv).rows()
        .first { it.text(R.id.tv_text) == name }.performClick()

    /** Taps [field], types [keys] on the number keypad and confirms. */
    fun keypad(field: View, vararg keys: String) {
        field.performClick()
        val pad = dialog()
        val keyViews = pad.findViewById<RecyclerView>(R.id.keyRecyclerView).rows()
        keys.forEach { k -> keyViews.first { it.text(R.id.tvKey) == k }.performClick() }
        pad.findViewById<View>(R.id.tvSend).performClick()
    }

    /** Puts image files in the folder the picker lists, taps the grid's add cell and ticks them in the picker. */
    fun addPhotos(from: Activity, grid: RecyclerView, vararg names: String) {
        names.forEach { File(from.getExternalFilesDir(Environment.DIRECTORY_PICTURES), it).writeBytes(PNG) }
        grid.rows().last().performClick()
        val root = Robolectric.buildActivity(PictureSelectorActivity::class.java, shadowOf(from).nextStartedActivity).setup().get().window.decorView
        val list = root.all().filterIsInstance<ListView>().single()
        names.forEach { n -> list.setItemChecked((0 until list.count).first { list.getItemAtPosition(it) == n }, true) }
        root.all().filterIsInstance<Button>().first { it.text == "确定" }.performClick()
    }

    fun Intent.dials(number: String) {
        assertEquals(Intent.ACTION_DIAL, action)
        assertEquals("tel:$number", dataString)
    }

    /** The logged-in driver takes over customer 104 (南城线, driver02's) for [date], as the substitute screen would save it. */
    fun takeOver(date: LocalDate) {
        val body = """[{"id":null,"routesId":3,"deliveryDate":"$date","customId":104,"customName":"南山中学食堂"}]"""
        val request = Request.Builder().url(server.baseUrl() + "app/delivery/deliverySubsitituteSave")
            .header("Authorization", "Bearer " + ZKMmkvUtils.getString("token"))
            .post(body.toRequestBody("application/json".toMediaType())).build()
        assertTrue(OkHttpClient().newCall(request).execute().body!!.string().contains("\"code\":200"))
    }

    companion object {
        val PNG: ByteArray = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        val PHOTO = Regex("upload/\\w+\\.png")
    }
}
