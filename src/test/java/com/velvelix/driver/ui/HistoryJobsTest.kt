/*
 * Tests of the history screen: delivered orders of all lines filtered by date range and by
 * customer name, the two actions of a row, and a recreated screen for one line. The orders are
 * read from the HistoryFragment inside the activity, and the filters are set on the activity
 * around it.
 */
package com.velvelix.driver.ui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.velvelix.driver.AppTest
import com.velvelix.driver.R
import com.velvelix.driver.ui.fragment.HistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest : AppTest() {

    /** The end day of the range is sent as the next day, so a one-day range still finds that day's orders. */
    @Test
    fun historyFiltersByDateRangeAndCustomer() {
        loginAs("driver01")
        val host = host()
        // A null line id with this title lists the orders of all lines.
        HistoryActivity.start(host, null, "全部任务")
        val a = next(host, HistoryActivity::class.java)
        val list = a.list(HistoryFragment::class.java)
        // Codes are compared in the order the list shows them.
        waitUntil("all delivered orders") { list.codes() == listOf("DD1009", "DD1010", "DD1003") }

        val yesterday = today.minusDays(1)
        a.findViewById<View>(R.id.viewDate).performClick()
        pickDate(yesterday)
        pickDate(yesterday)
        assertEquals("$yesterday 至 $yesterday", a.text(R.id.tvDate))
        // The range is yesterday only: DD1003, received today, drops out.
        waitUntil("yesterday's orders") { list.codes() == listOf("DD1009", "DD1010") }

        a.findViewById<View>(R.id.imgClear).performClick()
        assertEquals("全部时段", a.text(R.id.tvDate))
        waitUntil("all again") { list.codes().size == 3 }

        // The customer search runs on the keyboard's search action.
        a.findViewById<EditText>(R.id.tv_name).run { setText("西湖"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitUntil("by customer") { list.codes() == listOf("DD1003") }
        val row = list.row("DD1003")
        // The row shows its line name with the receipt time.
        assertEquals("西城线($today 06:30:00)", row.text(R.id.tvTimeOrLineName))
        row.performClick()
        // Clicking the row opens the task details; its complete button opens the after-sale list.
        assertEquals(TaskDetailsActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        row.findViewById<View>(R.id.tvComplete).performClick()
        assertEquals(AfterSaleActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun aRecreatedScreenShowsItsLineOnce() {
        loginAs("driver01")
        val host = host()
        HistoryActivity.start(host, 2L, "西城线")
        val screen = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The screen is recreated once after setup, then checked to hold one HistoryFragment with
        // the line's order.
        screen.recreate()
        val a = screen.get()
        waitUntil("the line's orders") { a.list(HistoryFragment::class.java).codes() == listOf("DD1003") }
        assertEquals(1, a.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().size)
    }
}
