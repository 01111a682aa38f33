/*
 * Tests of the exception screens: lists by status with customer search and date range, a handled
 * item's solution and liability, editing and saving a pending item with photos, caps on its
 * fields, rotation, and the title of an order with no items. orders() starts the list of one
 * status from a host screen. details() goes from that list to an order's items and then to one
 * item's detail screen. It returns only after every fragment's view model is idle, so the server's
 * answers have filled the form before it is read.
 */
package com.velvelix.driver.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.velvelix.driver.AppTest
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionBean
import com.velvelix.driver.ui.fragment.ExceptionDetailsFragment
import com.velvelix.driver.ui.fragment.ExceptionUltimateSolutionDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExceptionJobsTest : AppTest() {

    /** The list of one status, as the main screen's badge opens it. */
    private fun orders(status: String): ExceptionActivity {
        loginAs("driver01")
        val host = host()
        ExceptionActivity.start(host, status)
        return next(host, ExceptionActivity::class.java)
    }

    /**
     * first() throws when no row has that name.
     */
    private fun RecyclerView.item(name: String) = rows().first { it.text(R.id.tvName) == name }

    /** An order of the list opens its items; an item opens its details. */
    private fun details(status: String, code: String, name: String): Pair<ExceptionListActivity, ExceptionDetailsActivity> {
        val a = orders(status)
        // The list loads after start, so the code is waited for before its row is clicked.
        waitUntil("orders") { code in a.list.codes() }
        a.list.row(code).performClick()
        val l = next(a, ExceptionListActivity::class.java)
        // Until the items arrive, the count reads 0, whether the view or its adapter is missing or
        // the list is still empty.
        waitUntil("items") { l.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        l.findViewById<RecyclerView>(R.id.recyclerView).item(name).performClick()
        val d = next(l, ExceptionDetailsActivity::class.java)
        waitUntil("details") { d.supportFragmentManager.fragments.any { it.view != null } }
        // Every fragment is cast to ZKBaseFragment, so the wait expects only such fragments on
        // this screen.
        waitUntil("answers") { d.viewModel.idle() && d.supportFragmentManager.fragments.all { (it as ZKBaseFragment<*, *>).viewModel.idle() } }
        return l to d
    }

    @Test
    fun listsByStatusWithCustomerSearchAndDateRange() {
        val pending = orders("0")
        // Status "0" is titled 待处理, "1" 待划分责任 and "2" 已处理, each with one order of the test data.
        assertEquals("待处理", pending.mTitleView.getTitle())
        waitUntil("pending orders") { pending.list.codes() == listOf("DD1003") }
        assertEquals("西湖大酒店", pending.list.row("DD1003").text(R.id.tvName))
        assertEquals("1种", pending.list.row("DD1003").text(R.id.tv_num))
        // The search runs on the keyboard's search action; typing alone does not filter.
        pending.findViewById<EditText>(R.id.tv_name).run { setText("阳光"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitUntil("none of another customer") { pending.list.codes().isEmpty() }

        val awaiting = orders("1")
        assertEquals("待划分责任", awaiting.mTitleView.getTitle())
        waitUntil("orders awaiting liability") { awaiting.list.codes() == listOf("DD1009") }

        val handled = orders("2")
        assertEquals("已处理", handled.mTitleView.getTitle())
        waitUntil("handled orders") { handled.list.codes() == listOf("DD1010") }
        handled.findViewById<View>(R.id.viewDate).performClick()
        pickDate(today)
        pickDate(today)
        assertEquals("$today 至 $today", handled.text(R.id.tvDate))
        // DD1010 falls outside a range of today only. Clearing the range brings it back.
        waitUntil("none handled today") { handled.list.codes().isEmpty() }
        handled.findViewById<View>(R.id.imgClear).performClick()
        waitUntil("all again") { handled.list.codes() == listOf("DD1010") }
    }

    @Test
    fun handledItemShowsItsSolutionAndLiability() {
        val (l, d) = details("2", "DD1010", "猪里脊")
        assertEquals("已处理商品", l.mTitleView.getTitle())
        assertEquals("城东人民医院食堂", l.text(R.id.tvName))
        assertEquals("东城区健康路8号", l.text(R.id.tvAddress))
        // The item list shows the item's weight in 公斤 with two decimals.
        assertEquals("6.00公斤", l.findViewById<RecyclerView>(R.id.recyclerView).item("猪里脊").text(R.id.tv_weight))
        assertEquals("孙分拣(13600000001)", d.text(R.id.tv_submitter))
        d.click(R.id.tv_call_submitter)
        shadowOf(d).nextStartedActivity.dials("13600000001")
        val v = d.fragment<ExceptionUltimateSolutionDetailsFragment>().requireView()
        assertEquals("错送", v.text(R.id.tv_exception_type))
        assertEquals("退货并减免", v.text(R.id.tv_solution))
        assertEquals("退货并减免", v.text(R.id.tv_solution1))
        // Liability is shown with the driver's name.
        assertEquals("配送员责任:张师傅", v.text(R.id.tv_liability))
        assertEquals("共:32.00元", v.text(R.id.tv_num))
    }

    /** A pending item is changed and saved with a photo; saved photos stay beside new ones, joined with "|". */
    @Test
    fun pendingItemIsSavedWithItsPhotos() {
        val (_, d) = details("0", "DD1003", "食用油")
        val v = d.fragment<ExceptionDetailsFragment>().requireView()
        assertEquals("漏送", v.text(R.id.tv_exception_type))
        assertEquals("补货", v.text(R.id.tv_solution))
        assertTrue(!v.shown(R.id.layout_waiver_of_payment))
        v.click(R.id.layout_solution)
        choose("减免货款")
        assertTrue(v.shown(R.id.layout_waiver_of_payment))
        v.findViewById<RadioButton>(R.id.rb_num).isChecked = true
        // Keypad 9 then 0 enters 90, saved as exceptionAmount 90.0.
        keypad(v.findViewById(R.id.tv_num), "9", "0")
        addPhotos(d, v.findViewById(R.id.rv_img), "a.png")
        v.click(R.id.tvComplete)
        waitUntil("saved") { d.isFinishing }
        assertTrue(shadowOf(d).resultIntent.getBooleanExtra("isSave", false))
        val saved = server.orderItemOf(9)
        // The count stays at its loaded 1.0, and the type is still the one of 漏送.
        assertEquals(listOf(5, 90.0, 1.0), listOf("exceptionType", "exceptionAmount", "exceptionCount").map { saved[it] })
        val first = saved["exceptionCredentials"].toString()
        // A single new photo is saved alone, with no separator.
        assertTrue(first.matches(PHOTO))

        val (_, again) = details("0", "DD1003", "食用油")
        val w = again.fragment<ExceptionDetailsFragment>().requireView()
        val photos = w.findViewById<RecyclerView>(R.id.rv_img)
        // One saved photo plus the cell that adds photos make 2 cells; one new photo makes 3.
        assertEquals(2, photos.adapter!!.itemCount)
        addPhotos(again, photos, "b.png")
        assertEquals(3, photos.adapter!!.itemCount)
        w.click(R.id.tvComplete)
        waitUntil("saved again") { again.isFinishing }
        // The new photo is added after the saved one, joined with "|".
        assertTrue(server.orderItemOf(9)["exceptionCredentials"].toString().matches(Regex("$first\\|$PHOTO")))
    }

    /** Pasting a value over its cap into a field of the pending form puts the previous text back. */
    @Test
    fun pendingItemRefusesValuesOverTheCapsAndNoSolution() {
        val (_, d) = details("0", "DD1003", "食用油")
        val f = d.fragment<ExceptionDetailsFragment>()
        val v = f.requireView()
        // Each value is over that field's cap. It is pasted at the cursor, so the field must read
        // as it did before the paste.
        listOf(R.id.tv_percentage to "150", R.id.tv_num to "300", R.id.tv_weight to "5", R.id.tv_exception_count to "5").forEach { (id, over) ->
            val field = v.findViewById<EditText>(id)
            val before = field.text.toString()
            d.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", over))
            field.onTextContextMenuItem(android.R.id.paste)
            assertEquals(before, field.text.toString())
        }
        // Only the last toast is checked, the one from the count field.
        assertEquals("请勿超过实供数量", lastToast())
        // Clearing the solution on the fragment reaches the no-solution refusal without the
        // picker.
        f.solutionType = null
        v.click(R.id.tvComplete)
        assertEquals("请选择异常类型和解决方案", lastToast())
        assertTrue(!d.isFinishing)
    }

    /** A screen [from] started, rebuilt as after a rotation. */
    private fun <T : Activity> rotated(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().recreate().get()

    @Test
    fun rotatedScreensKeepOneListAndOneForm() {
        val a = orders("2")
        waitUntil("orders") { "DD1010" in a.list.codes() }
        a.list.row("DD1010").performClick()
        val l = rotated(a, ExceptionListActivity::class.java)
        waitUntil("items") { l.supportFragmentManager.fragments.isNotEmpty() && l.findViewById<RecyclerView>(R.id.recyclerView).count() > 0 }
        // One fragment after recreation: the rebuilt screen does not add a second list.
        assertEquals(1, l.supportFragmentManager.fragments.size)
        l.findViewById<RecyclerView>(R.id.recyclerView).item("猪里脊").performClick()
        val d = rotated(l, ExceptionDetailsActivity::class.java)
        waitUntil("answers") { d.viewModel.idle() && d.supportFragmentManager.fragments.all { (it as ZKBaseFragment<*, *>).viewModel.idle() } }
        // The detail screen too holds one fragment after recreation, still filled from the server.
        assertEquals(1, d.supportFragmentManager.fragments.size)
        assertEquals("退货并减免", d.fragment<ExceptionUltimateSolutionDetailsFragment>().requireView().text(R.id.tv_solution))
    }

    @Test
    fun orderWithNoItemsShowsTheFallbackTitle() {
        loginAs("driver01")
        val host = host()
        ExceptionListActivity.start(host, ExceptionBean("DD1003", today.toString(), "西湖大酒店", "西湖路1号", mutableListOf()))
        // An order with no items gets this fallback title.
        assertEquals("类型错误，请联系技术支持", next(host, ExceptionListActivity::class.java).mTitleView.getTitle())
    }
}
