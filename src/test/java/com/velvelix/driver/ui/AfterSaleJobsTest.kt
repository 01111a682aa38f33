package com.velvelix.driver.ui

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.velvelix.driver.AppTest
import com.velvelix.driver.R
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.ui.fragment.AfterSaleDetailsFragment
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** What the after-sale and exception tests do on the screens: rows, picker dialogs, the photo picker and the keypad. */
abstract class FormTest : AppTest() {
    fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    fun RecyclerView.row(name: String) = rows().first { it.text(R.id.tvName) == name }
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun View.tap(id: Int) = findViewById<View>(id).performClick()
    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Lets time pass, so that a second tap on a view is not swallowed as a double tap. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** No request of this view model is still running. */
    fun ViewModel.idle() = viewModelScope.coroutineContext.job.children.none()

    inline fun <reified F : Fragment> FragmentActivity.fragment(): F {
        waitUntil("form") { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** Picks [name] in the choice dialog showing. */
    fun choose(name: String) = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv).rows()
        .first { it.text(R.id.tv_text) == name }.performClick()

    /** Taps [field], types [keys] on the number keypad and confirms. */
    fun keypad(field: View, vararg keys: String) {
        field.performClick()
        val pad = ShadowDialog.getLatestDialog()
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

    companion object {
        val PNG: ByteArray = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        val PHOTO = Regex("upload/\\w+\\.png")
    }
}

@RunWith(RobolectricTestRunner::class)
class AfterSaleJobsTest : FormTest() {
    private lateinit var list: AfterSaleActivity
    private lateinit var opened: Intent

    /** The after-sale list of a delivered order, then the report form of one item from its 异常处理 button. */
    private fun form(code: String, name: String): Pair<AfterSaleDetailsActivity, View> {
        loginAs("driver01")
        val host = host()
        AfterSaleActivity.start(host, TaskItemBean(null, null, null, null, null, null, null, code, null, null, true, false, true, 1,
            null, mutableListOf(), mutableListOf(), null))
        list = next(host, AfterSaleActivity::class.java)
        waitUntil("items") { item(name) != null }
        item(name)!!.tap(R.id.tv_is_loading)
        opened = shadowOf(list).nextStartedActivityForResult.intent
        val d = Robolectric.buildActivity(AfterSaleDetailsActivity::class.java, opened).setup().get()
        val f = d.fragment<AfterSaleDetailsFragment>()
        waitUntil("exception types") { f.viewModel.idle() }
        return d to f.requireView()
    }

    private fun item(name: String) = listOf(R.id.recyclerViewNonWeighted, R.id.recyclerViewWeighting)
        .flatMap { list.findViewById<RecyclerView>(it).rows() }.firstOrNull { it.text(R.id.tvName) == name }

    private fun reported(name: String) =
        item(name)!!.findViewById<TextView>(R.id.tv_is_loading).currentTextColor == ContextCompat.getColor(list, R.color.color_E8452D)

    @Test
    fun reportAnItemWithPhotosAndTheListShowsItReported() {
        val (d, v) = form("DD1003", "西红柿")
        assertTrue(reported("食用油"))
        assertFalse(reported("西红柿"))
        assertEquals("西湖大酒店", d.text(R.id.tvName))
        assertEquals("西城区湖滨路66号", d.text(R.id.tvAddress))
        assertEquals("绿源农场 13700000001", d.text(R.id.tv_supplier))
        assertEquals("孙分拣(13600000001)", d.text(R.id.tv_submitter))
        d.click(R.id.tv_call_supplier)
        shadowOf(d).nextStartedActivity.dials("13700000001")
        d.click(R.id.tv_call_submitter)
        shadowOf(d).nextStartedActivity.dials("13600000001")

        v.tap(R.id.layout_exception_type)
        choose("质量问题")
        v.tap(R.id.layout_solution)
        choose("退货减免")
        assertTrue(v.shown(R.id.layout_return) && v.shown(R.id.layout_waiver_of_payment))
        keypad(v.findViewById(R.id.tv_exception_count), "2")
        v.findViewById<RadioButton>(R.id.rb_percentage).isChecked = true
        keypad(v.findViewById(R.id.tv_percentage), "2", "0")
        assertEquals("共:15.00元", v.text(R.id.tv_percentage_price))
        v.findViewById<RadioButton>(R.id.rb_is_retrieve).isChecked = true
        v.findViewById<EditText>(R.id.et_description).setText("压坏两斤")
        val photos = v.findViewById<RecyclerView>(R.id.rv_img)
        addPhotos(d, photos, "a.png", "b.png", "c.png")
        photos.rows()[1].tap(R.id.viewDel)
        assertEquals(3, photos.adapter!!.itemCount)
        v.tap(R.id.tvComplete)
        waitUntil("report filed") { d.isFinishing }

        val saved = server.orderItemOf(8)
        assertEquals(listOf(10, 2.0, 20.0, true, "压坏两斤", 2), listOf("exceptionType", "exceptionCount", "exceptionDiscount",
            "isFetchNow", "exceptionDescription", "submiterType").map { saved[it] })
        assertTrue(saved["exceptionCredentials"].toString().matches(Regex("$PHOTO\\|$PHOTO")))
        assertTrue(shadowOf(d).resultIntent.getBooleanExtra("isSave", false))
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(d).resultIntent)
        waitUntil("list reloaded") { reported("西红柿") }
    }

    /** The waiver by %, amount or weight and the count stay within their limits; incomplete forms are refused. */
    @Test
    fun waiverLimitsAndRefusedEntries() {
        val (d, v) = form("DD1003", "西红柿")
        v.tap(R.id.tvComplete)
        assertEquals("请选择异常类型和解决方案", lastToast())
        v.tap(R.id.layout_exception_type)
        choose("漏送")
        v.tap(R.id.layout_solution)
        choose("减免货款")
        assertTrue(!v.shown(R.id.layout_return) && v.shown(R.id.layout_waiver_of_payment))
        fun limit(field: Int, max: String, over: String, msg: String) {
            val t = v.findViewById<TextView>(field)
            t.text = max
            t.text = over
            assertEquals(max, t.text.toString())
            assertEquals(msg, lastToast())
        }
        limit(R.id.tv_percentage, "100", "100.5", "请勿输入超过100%的数值")
        limit(R.id.tv_num, "75", "75.01", "请勿超过实付金额")
        limit(R.id.tv_weight, "30", "30.5", "请勿超过异常数量")
        limit(R.id.tv_exception_count, "30", "31", "请勿超过实供数量")
        assertEquals("共:75.00元", v.text(R.id.tv_weight_price))
        listOf(R.id.tv_percentage, R.id.tv_num, R.id.tv_weight).forEach { v.findViewById<TextView>(it).text = "" }
        later()
        v.tap(R.id.tvComplete)
        assertEquals("请选择并输入您的减免货款方案", lastToast())
        v.findViewById<TextView>(R.id.tv_num).text = "10"
        v.findViewById<TextView>(R.id.tv_exception_count).text = "0"
        later()
        v.tap(R.id.tvComplete)
        assertEquals("请输入异常数量", lastToast())
        assertFalse(d.isFinishing)
    }

    /** A saved report fills the form (type and solution from the server's list); a refusal of the server is shown. */
    @Test
    fun savedReportFillsTheFormAndARefusalIsShown() {
        val (d, v) = form("DD1009", "芹菜")
        assertEquals("漏送", v.text(R.id.tv_exception_type))
        assertEquals("按缺数减免", v.text(R.id.tv_solution))
        assertEquals("2.0", v.text(R.id.tv_exception_count))
        assertEquals("6.0", v.text(R.id.tv_num))
        v.tap(R.id.tvComplete)
        waitUntil("refusal") { lastToast() == "该异常已在处理，不能修改" }
        assertFalse(d.isFinishing)
    }

    /** Which sections each solution id (4 to 14) shows: return, waiver. */
    @Test
    fun sectionsPerSolution() {
        val (d, v) = form("DD1003", "西红柿")
        val f = d.fragment<AfterSaleDetailsFragment>()
        val shown = (4..14).joinToString(" ") { f.setVisibility(it); "${v.shown(R.id.layout_return)}/${v.shown(R.id.layout_waiver_of_payment)}" }
        assertEquals("false/false false/true false/false false/true false/false true/true true/true true/false true/true true/true true/true", shown)
    }
}
