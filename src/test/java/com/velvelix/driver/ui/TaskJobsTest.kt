/*
 * Tests the driver's task screens: the undelivered and delivered tabs of TaskActivity, the loading
 * and read-only views of TaskDetailsActivity, the weighing assistant dialog, finishing a delivery
 * with a photo, and SSTaskActivity for substitute orders. Most tests log in, start a screen from a
 * host activity, and then work in the activity that starts next. Results are checked on screen and
 * also in the server's task records through server.taskOf, and loaded reads each item's loading
 * flag from those records. Weight totals are checked as two-decimal strings.
 */
package com.velvelix.driver.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranerio.core.http.httpbase.ResultState
import com.velvelix.driver.AppTest
import com.velvelix.driver.R
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.bean.TaskSubItemBean
import com.velvelix.driver.ui.fragment.DeliveredFragment
import com.velvelix.driver.ui.fragment.SSDeliveredFragment
import com.velvelix.driver.ui.fragment.SSUndeliveredFragment
import com.velvelix.driver.ui.fragment.UndeliveredFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TaskJobsTest : AppTest() {
    private val tomorrow = today.plusDays(1)

    /**
     * Logs in before starting the screen, so every test that calls it runs as driver01.
     */
    private fun tasks(lineId: Long?, time: LocalDate): TaskActivity {
        loginAs("driver01")
        val host = host()
        // The line id can be null and is passed on as is; the line name is fixed and the date is
        // sent as an ISO string.
        TaskActivity.start(host, lineId, "线路", "$time")
        return next(host, TaskActivity::class.java)
    }

    /** Opens an undelivered order of the day from its row: the loading view, or with loading=false the read-only one. */
    private fun order(lineId: Long, time: LocalDate, code: String, loading: Boolean): TaskDetailsActivity {
        val a = tasks(lineId, time)
        val list = a.list(UndeliveredFragment::class.java)
        // The wait holds until the order's code appears in the undelivered list.
        waitUntil("order $code") { code in list.codes() }
        // With loading=true the tap goes to the row's loading label, which opens the loading view;
        // otherwise it goes to the whole row.
        list.row(code).findViewById<View>(if (loading) R.id.tv_loading else R.id.item).performClick()
        return next(a, TaskDetailsActivity::class.java)
    }

    /**
     * Only child views already laid out are searched, and the name is matched by its ending, so
     * text placed before the name does not matter.
     */
    private fun TaskDetailsActivity.item(list: Int, name: String) =
        findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { it.text(R.id.tvName).endsWith(name) }

    @Suppress("UNCHECKED_CAST")
    private fun loaded(code: String, name: String): Boolean {
        val t = server.taskOf(code)
        // Weighted and other items are searched together; first throws if no item has that name,
        // and a missing or non-true isLoading counts as not loaded.
        return ((t["itemsForWeight"] as List<Map<String, Any>>) + (t["itemsForOther"] as List<Map<String, Any>>))
            .first { it["goodsName"] == name }["isLoading"] == true
    }

    @Test
    fun dayOrdersInUndeliveredAndDeliveredTabs() {
        val a = tasks(null, today)
        val undelivered = a.list(UndeliveredFragment::class.java)
        // The order of the codes is asserted as well as which codes appear.
        waitUntil("undelivered orders") { undelivered.codes() == listOf("DD1001", "DD1002") }
        val row = undelivered.row("DD1001")
        assertEquals("阳光小学食堂", row.text(R.id.tvName))
        assertEquals("联系人：陈老师", row.text(R.id.tvContact))
        assertEquals("地址：东城区阳光路12号", row.text(R.id.tvAddress))
        // The row shows the time window, followed by the date and time in brackets.
        assertEquals("06:30-08:30(${today} 06:30:00)", row.text(R.id.tvTimeOrLineName))
        assertEquals("未收货装车", row.text(R.id.tv_is_loading))
        assertEquals("支付状态：未支付", row.text(R.id.tvPay))
        val delivered = a.list(DeliveredFragment::class.java)
        waitUntil("delivered orders") { delivered.codes() == listOf("DD1003") }
        val done = delivered.row("DD1003")
        assertEquals("已配送", done.text(R.id.tvIsDelivery))
        assertEquals("已收货装车", done.text(R.id.tv_is_loading))
        // On a delivered row the complete button opens after-sales instead of finishing the
        // delivery.
        done.findViewById<View>(R.id.tvComplete).performClick()
        assertEquals(AfterSaleActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun loadingViewMarksSortedItemsAndRefusesUnsorted() {
        val d = order(1, today, "DD1001", loading = true)
        assertEquals("收货装车", d.mTitleView.getTitle())
        // tv_weight is twice tv_weight1 here (40.10 = 2 × 20.05), matching the totals in
        // weightTotalsPerUnit.
        assertEquals("40.10", d.text(R.id.tv_weight))
        assertEquals("20.05", d.text(R.id.tv_weight1))
        val eggs = d.item(R.id.recyclerViewNonWeighted, "鸡蛋")
        assertEquals("未分拣", eggs.text(R.id.tv_is_loading))
        // An item that is not yet sorted only gives a toast when its label is tapped.
        eggs.findViewById<View>(R.id.tv_is_loading).performClick()
        assertEquals("该商品尚未完成分拣，请等待分拣完成后重新进入当前页面。", lastToast())
        val cabbage = d.item(R.id.recyclerViewWeighting, "大白菜")
        cabbage.findViewById<View>(R.id.tv_is_loading).performClick()
        waitUntil("loaded on the server") { loaded("DD1001", "大白菜") }
        // The total falls from 40.10 to 19.60, so the cabbage counted for 20.50 in this total.
        waitUntil("total without it") { d.text(R.id.tv_weight) == "19.60" }
        // The item is looked up again because the list is bound again after the change.
        assertEquals("已装车", d.item(R.id.recyclerViewWeighting, "大白菜").text(R.id.tv_is_loading))
        // The refused item stays unloaded on the server.
        assertTrue(!loaded("DD1001", "鸡蛋"))
    }

    @Test
    fun loadAllMarksEverySortedItem() {
        val d = order(2, tomorrow, "DD1007", loading = true)
        // The load-all action asks for confirmation in a dialog first.
        d.findViewById<View>(R.id.tvLoaded).performClick()
        dialog().findViewById<View>(com.dranerio.common.R.id.confirm_button).performClick()
        waitUntil("all loaded on the server") { loaded("DD1007", "牛腩") && loaded("DD1007", "挂面") }
        // Once everything is loaded, the activity finishes.
        assertTrue(d.isFinishing)
    }

    @Test
    fun weighingAssistantAddsRowsAndFrames() {
        val d = order(2, tomorrow, "DD1007", loading = true)
        assertEquals("10.00", d.text(R.id.tv_weight))
        // Waits for the frame list, since the frames offered in the dialog come from it.
        waitUntil("frames") { d.viewModel.frameListData.state.value is ResultState.Success }
        d.findViewById<View>(R.id.cvWeighingAssistant).performClick()
        val w = dialog()
        w.findViewById<View>(R.id.ivAdd).performClick()
        assertEquals("13.00", w.findViewById<TextView>(R.id.tvWeightWithBasket).text.toString())
        val records = w.findViewById<RecyclerView>(R.id.rvItemWeighingRecords)
        // The records list is measured and laid out by hand so that getChildAt returns a row.
        val row = records.also { it.measure(0, 0); it.layout(0, 0, 1080, 2000) }.getChildAt(0)
        assertEquals("塑料周转筐 1.5 公斤", row.text(R.id.tvFrame))
        // Editing a row's weight updates the weighed total, shown with two decimals.
        row.findViewById<TextView>(R.id.tvWeight).text = "12.5"
        assertEquals("12.50", w.findViewById<TextView>(R.id.tvWeighedWeight).text.toString())
        row.findViewById<View>(R.id.layoutFrame).performClick()
        val frames = dialog().findViewById<RecyclerView>(R.id.rv).also { it.measure(0, 0); it.layout(0, 0, 1080, 2000) }
        // Picks the second frame in the list, and the row's frame text and the total with basket
        // change to match.
        frames.getChildAt(1).findViewById<View>(R.id.tv_text).performClick()
        assertEquals("泡沫箱 0.8 斤", row.text(R.id.tvFrame))
        assertEquals("10.80", w.findViewById<TextView>(R.id.tvWeightWithBasket).text.toString())
    }

    @Test
    fun readOnlyViewShowsDeliveryPhotosAndPreview() {
        val a = tasks(2, today)
        val delivered = a.list(DeliveredFragment::class.java)
        waitUntil("delivered order") { "DD1003" in delivered.codes() }
        // Tapping a delivered row itself, rather than its complete button, opens the read-only
        // details.
        delivered.row("DD1003").performClick()
        val d = next(a, TaskDetailsActivity::class.java)
        assertEquals("订单明细", d.mTitleView.getTitle())
        // The read-only view hides the loading controls.
        assertEquals(View.GONE, d.findViewById<View>(R.id.layout_loading).visibility)
        val photos = d.findViewById<RecyclerView>(R.id.rv_img)
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.cv_grid_image).visibility)
        assertEquals(1, photos.adapter!!.itemCount)
        // Tapping the one photo opens a preview dialog.
        photos.also { it.measure(0, 0); it.layout(0, 0, 1080, 2000) }.getChildAt(0).performClick()
        assertTrue(dialog().isShowing)
    }

    @Test
    fun finishingADeliveryNeedsAPhotoAndUploadsIt() {
        val a = tasks(1, today)
        val list = a.list(UndeliveredFragment::class.java)
        waitUntil("order") { "DD1001" in list.codes() }
        list.row("DD1001").findViewById<View>(R.id.tvComplete).performClick()
        val upload = dialog()
        // Confirming with no photo is refused with a toast.
        upload.findViewById<View>(R.id.btn_dialog_confirm).performClick()
        assertEquals("至少上传一张配送图片", lastToast())
        addPhotos(a, upload.findViewById(R.id.imageRecyclerView), "sign.png")
        later()
        upload.findViewById<View>(R.id.btn_dialog_confirm).performClick()
        waitUntil("delivered on the server") { server.taskOf("DD1001")["isDelivery"] == true }
        // The server stores the photo under deliveryIamge as it is spelled, and the value must
        // match PHOTO.
        assertTrue((server.taskOf("DD1001")["deliveryIamge"] as String).matches(PHOTO))
        waitUntil("gone from the undelivered list") { "DD1001" !in list.codes() }
        // After the upload the dialog is no longer showing.
        assertTrue(!dialog().isShowing)
    }

    @Test
    fun substituteOrdersFinishAfterConfirm() {
        loginAs("driver01")
        // Takes over today's shift first, so customer 104's order appears.
        takeOver(today)
        val host = host()
        // Customer ids are passed as strings.
        SSTaskActivity.start(host, arrayListOf("104"), "$today")
        val a = next(host, SSTaskActivity::class.java)
        val undelivered = a.list(SSUndeliveredFragment::class.java)
        val delivered = a.list(SSDeliveredFragment::class.java)
        waitUntil("substitute order") { undelivered.codes() == listOf("DD1004") }
        assertEquals("地址：南城区南山路3号", undelivered.row("DD1004").text(R.id.tvAddress))
        assertEquals(emptyList<String>(), delivered.codes())
        undelivered.row("DD1004").findViewById<View>(R.id.tvComplete).performClick()
        // Substitute orders finish through a confirm dialog, with no photo upload.
        dialog().findViewById<View>(com.dranerio.common.R.id.confirm_button).performClick()
        // Both tabs update: the order leaves undelivered and appears under delivered.
        waitUntil("moved to delivered") { delivered.codes() == listOf("DD1004") && undelivered.codes().isEmpty() }
        assertEquals(true, server.taskOf("DD1004")["isDelivery"])
    }

    /** Substitute pages whose view is made again (a pager detaching and reattaching them) still ask for each customer once. */
    @Test
    fun substitutePagesMadeAgainAskForEachCustomerOnce() {
        loginAs("driver01")
        val host = host()
        SSTaskActivity.start(host, arrayListOf("104"), "$today")
        val a = next(host, SSTaskActivity::class.java)
        val pages = a.supportFragmentManager.fragments
        // Detaching and then attaching each page destroys its view and creates it again.
        pages.forEach { a.supportFragmentManager.beginTransaction().detach(it).commitNow() }
        pages.forEach { a.supportFragmentManager.beginTransaction().attach(it).commitNow() }
        // Each page still holds one entry for customer 104, so making the view again added no
        // repeated request.
        assertEquals(listOf(104L), a.fragment<SSUndeliveredFragment>().list.map { it["customId"] })
        assertEquals(listOf(104L), a.fragment<SSDeliveredFragment>().list.map { it["customId"] })
    }

    /** Weight totals count 斤 once and 公斤/千克 twice, other units not, and leave out loaded items. */
    @Test
    fun weightTotalsPerUnit() {
        fun item(unit: String, n: Float, loading: Boolean = false) =
            TaskSubItemBean("1", "货", unit, unit, n, n.toDouble(), loading, false, 1, true, false)
        val order = TaskItemBean(null, "1", null, "客户", null, null, null, "DD9", null, null, false, false, false, 1, null,
            mutableListOf(item("斤", 4f, loading = true), item("斤", 3f), item("公斤", 2f), item("千克", 1.5f), item("箱", 5f)),
            mutableListOf(), null)
        loginAs("driver01")
        val host = host()
        TaskDetailsActivity.start(host, order, true)
        val d = next(host, TaskDetailsActivity::class.java)
        // The loaded 4 斤 is left out: 3 斤 + 2 公斤 × 2 + 1.5 千克 × 2 = 3 + 4 + 3 = 10, and the 5 箱
        // are not counted.
        assertEquals("10.00", d.text(R.id.tv_weight))
        // The second total is half of the first: 10 / 2 = 5.
        assertEquals("5.00", d.text(R.id.tv_weight1))
    }
}
