/*
 * Tests of the after-sale report flow, run under Robolectric against the shared test server. A
 * delivered order's item list opens the report form for one item. Each test fills, limits or
 * submits that form, then reads the list, the form or the server's saved order item. form() logs
 * in, starts the list from a host screen and clicks an item's button. It then builds the form
 * screen from the intent that click started and waits for the fragment's view model to go idle. It
 * leaves list, opened and details set for the test that called it.
 */
package com.velvelix.driver.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvelix.driver.AppTest
import com.velvelix.driver.R
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.bean.TaskSubItemBean
import com.velvelix.driver.ui.fragment.AfterSaleDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AfterSaleJobsTest : AppTest() {
    /**
     * Set by form(). It is the screen the form was opened from, and it is read again after the
     * result comes back to see the item turn reported.
     */
    private lateinit var list: AfterSaleActivity
    /**
     * The intent the list started for a result. receiveResult needs this same intent to route the
     * form's reply back to the list.
     */
    private lateinit var opened: Intent
    /**
     * Kept, rather than only its activity, so a test can recreate the form screen.
     */
    private lateinit var details: ActivityController<AfterSaleDetailsActivity>

    /** The after-sale list of a delivered order, then the report form of one item from its 异常处理 button. */
    private fun form(code: String, name: String): Pair<AfterSaleDetailsActivity, View> {
        loginAs("driver01")
        val host = host()
        // The item lists given here are empty, so the rows that item() finds are the ones the list
        // screen loads after start.
        AfterSaleActivity.start(host, TaskItemBean(null, null, null, null, null, null, null, code, null, null, true, false, true, 1,
            null, mutableListOf(), mutableListOf(), null))
        list = next(host, AfterSaleActivity::class.java)
        waitUntil("items") { item(name) != null }
        item(name)!!.click(R.id.tv_is_loading)
        // The item's button starts the form for a result. The intent is taken from the shadow and
        // the form screen is built from it.
        opened = shadowOf(list).nextStartedActivityForResult.intent
        details = Robolectric.buildActivity(AfterSaleDetailsActivity::class.java, opened).setup()
        val d = details.get()
        val f = d.fragment<AfterSaleDetailsFragment>()
        // Waits until the fragment's view model has no request pending, so the exception types and
        // the order's values are in the form before the test touches it.
        waitUntil("exception types") { f.viewModel.idle() }
        return d to f.requireView()
    }

    /**
     * Searches the non-weighted list, then the weighted one. The first row with that name wins,
     * and the result is null when neither list has it.
     */
    private fun item(name: String) = listOf(R.id.recyclerViewNonWeighted, R.id.recyclerViewWeighting)
        .flatMap { list.findViewById<RecyclerView>(it).rows() }.firstOrNull { it.text(R.id.tvName) == name }

    private fun reported(name: String) =
        item(name)!!.findViewById<TextView>(R.id.tv_is_loading).currentTextColor == ContextCompat.getColor(list, R.color.color_E8452D)

    @Test
    fun reportAnItemWithPhotosAndTheListShowsItReported() {
        val (d, v) = form("DD1003", "西红柿")
        // Before any report is filed here, the server's data already marks 食用油 as reported and
        // leaves 西红柿 unreported.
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

        v.click(R.id.layout_exception_type)
        choose("质量问题")
        v.click(R.id.layout_solution)
        choose("退货减免")
        assertTrue(v.shown(R.id.layout_return) && v.shown(R.id.layout_waiver_of_payment))
        keypad(v.findViewById(R.id.tv_exception_count), "2")
        v.findViewById<RadioButton>(R.id.rb_percentage).isChecked = true
        keypad(v.findViewById(R.id.tv_percentage), "2", "0")
        // Worked: the paid amount capped at 75 in the limit test, at 20% of waiver, gives 75 ×
        // 0.20 = 15.00.
        assertEquals("共:15.00元", v.text(R.id.tv_percentage_price))
        v.findViewById<RadioButton>(R.id.rb_is_retrieve).isChecked = true
        v.findViewById<EditText>(R.id.et_description).setText("压坏两斤")
        val photos = v.findViewById<RecyclerView>(R.id.rv_img)
        addPhotos(d, photos, "a.png", "b.png", "c.png")
        // Deleting the second of three photos still leaves three cells: two photos plus the cell
        // that adds photos. Only two photos reach the server.
        photos.rows()[1].click(R.id.viewDel)
        assertEquals(3, photos.adapter!!.itemCount)
        v.click(R.id.tvComplete)
        waitUntil("report filed") { d.isFinishing }

        val saved = server.orderItemOf(8)
        // The percentage goes to exceptionDiscount as 20.0, the count as 2.0, and the retrieve
        // choice as isFetchNow true.
        assertEquals(listOf(10, 2.0, 20.0, true, "压坏两斤", 2), listOf("exceptionType", "exceptionCount", "exceptionDiscount",
            "isFetchNow", "exceptionDescription", "submiterType").map { saved[it] })
        // The two remaining photos are joined with "|" in one field.
        assertTrue(saved["exceptionCredentials"].toString().matches(Regex("$PHOTO\\|$PHOTO")))
        assertTrue(shadowOf(d).resultIntent.getBooleanExtra("isSave", false))
        // The form's result is handed to the list by hand. The list then reloads, and 西红柿 shows as
        // reported.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(d).resultIntent)
        waitUntil("list reloaded") { reported("西红柿") }
    }

    /** The waiver by %, amount or weight and the count stay within their limits; incomplete forms are refused. */
    @Test
    fun waiverLimitsAndRefusedEntries() {
        val (d, v) = form("DD1003", "西红柿")
        // An empty form is refused before any field is checked.
        v.click(R.id.tvComplete)
        assertEquals("请选择异常类型和解决方案", lastToast())
        v.click(R.id.layout_exception_type)
        choose("漏送")
        v.click(R.id.layout_solution)
        choose("减免货款")
        assertTrue(!v.shown(R.id.layout_return) && v.shown(R.id.layout_waiver_of_payment))
        // For each field, the value at the limit is set, then the value over it. The field must
        // turn back to the limit and toast the message, whether the new text is typed or pasted
        // over a full selection.
        fun limit(field: Int, max: String, over: String, msg: String) {
            val t = v.findViewById<TextView>(field)
            t.text = max
            t.text = over
            assertEquals(max, t.text.toString())
            assertEquals(msg, lastToast())
            // Pasted over the whole field, the text changes in place; it is turned back all the same.
            d.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, over))
            t.onTextContextMenuItem(android.R.id.selectAll)
            t.onTextContextMenuItem(android.R.id.paste)
            assertEquals(max, t.text.toString())
        }
        // Percentage is capped at 100, amount at 75, weight at 30 and count at 30. Each is checked
        // with the first value past it.
        limit(R.id.tv_percentage, "100", "100.5", "请勿输入超过100%的数值")
        limit(R.id.tv_num, "75", "75.01", "请勿超过实付金额")
        limit(R.id.tv_weight, "30", "30.5", "请勿超过异常数量")
        limit(R.id.tv_exception_count, "30", "31", "请勿超过实供数量")
        // With weight 30 left from the checks above, the weight price reads the full 75.00.
        assertEquals("共:75.00元", v.text(R.id.tv_weight_price))
        // Over the limit into an empty field, the weight goes back to empty and its price to 0.
        v.findViewById<TextView>(R.id.tv_weight).apply { text = ""; text = "30.5" }
        // With no earlier text to go back to, the refused weight leaves the field empty and its
        // price at 0.
        assertEquals("共:0元", v.text(R.id.tv_weight_price))
        listOf(R.id.tv_percentage, R.id.tv_num, R.id.tv_weight).forEach { v.findViewById<TextView>(it).text = "" }
        later()
        v.click(R.id.tvComplete)
        // All three waiver fields are empty, so the waiver plan is refused.
        assertEquals("请选择并输入您的减免货款方案", lastToast())
        v.findViewById<TextView>(R.id.tv_num).text = "10"
        // An amount is now present but the count is 0, so the refusal names the count, and the
        // form stays open.
        v.findViewById<TextView>(R.id.tv_exception_count).text = "0"
        later()
        v.click(R.id.tvComplete)
        assertEquals("请输入异常数量", lastToast())
        assertFalse(d.isFinishing)
    }

    /** Turned (recreated), the form screen shows one form, filled with the order again. */
    @Test
    fun recreatedFormScreenShowsOneForm() {
        form("DD1003", "西红柿")
        // The same controller is recreated, and the new activity's view model is waited on again
        // before reading.
        val d = details.recreate().get()
        waitUntil("order") { d.viewModel.idle() }
        // The basket weight shown in the new form proves the order was loaded into it.
        assertEquals("30.00斤", d.fragment<AfterSaleDetailsFragment>().requireView().text(R.id.tv_cent_basket_num))
    }

    /** A saved report fills the form (type and solution from the server's list); a refusal of the server is shown. */
    @Test
    fun savedReportFillsTheFormAndARefusalIsShown() {
        val (d, v) = form("DD1009", "芹菜")
        assertEquals("漏送", v.text(R.id.tv_exception_type))
        assertEquals("按缺数减免", v.text(R.id.tv_solution))
        // Saved numbers come back shown as decimals: 2.0 for the count and 6.0 for the amount.
        assertEquals("2.0", v.text(R.id.tv_exception_count))
        assertEquals("6.0", v.text(R.id.tv_num))
        v.click(R.id.tvComplete)
        // The server refuses to change this saved report, and its message is shown as a toast.
        waitUntil("refusal") { lastToast() == "该异常已在处理，不能修改" }
        assertFalse(d.isFinishing)
    }

    /** The weight title adds up the weighed items in 斤, 公斤 counting double, fractions included. */
    @Test
    fun weightTitleKeepsFractions() {
        loginAs("driver01")
        val host = host()
        fun weighed(name: String, unit: String, n: Float) = TaskSubItemBean(null, name, unit, unit, n, n.toDouble(), true, false, 1, true, false)
        AfterSaleActivity.start(host, TaskItemBean(null, null, null, null, null, null, null, "DD1001", null, null, true, false, true, 1,
            null, mutableListOf(weighed("大白菜", "斤", 20.5f), weighed("猪五花肉", "公斤", 9.8f)), mutableListOf(), null))
        list = next(host, AfterSaleActivity::class.java)
        // Worked: 20.5 斤 + 9.8 公斤 × 2 = 20.5 + 19.6 = 40.1, shown with two decimals as 40.10斤.
        assertEquals("40.10斤", list.text(R.id.tvWeight))
    }

    /** Which sections each solution id (4 to 14) shows: return, waiver. */
    @Test
    fun sectionsPerSolution() {
        val (d, v) = form("DD1003", "西红柿")
        val f = d.fragment<AfterSaleDetailsFragment>()
        // Each id from 4 to 14 is set on the fragment in turn, and the return and waiver sections
        // are read as a return/waiver pair.
        val shown = (4..14).joinToString(" ") { f.setVisibility(it); "${v.shown(R.id.layout_return)}/${v.shown(R.id.layout_waiver_of_payment)}" }
        // For example, 4 hides both, 5 shows only the waiver, 9 shows both and 11 shows only the
        // return.
        assertEquals("false/false false/true false/false false/true false/false true/true true/true true/false true/true true/true true/true", shown)
    }
}
