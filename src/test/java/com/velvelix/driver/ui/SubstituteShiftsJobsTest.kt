/*
 * Drives the substitute-shift screen through its two tabs, one searching by customer and one by
 * driver, and checks each result against the API's substitute list for a date. open starts the
 * activity with a status extra, and tab then shows a tab and waits for its first list. reload
 * holds the adapter's current list so that a search or date change is only asserted once a new
 * list replaces it. take creates shifts through the save endpoint before a screen opens, so the
 * cancel tests have rows to untick or delete. shifts reads the saved result back as customer and
 * line pairs.
 */
package com.velvelix.driver.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dranerio.common.http.ZKHttpApi
import com.drake.brv.utils.bindingAdapter
import com.velvelix.driver.AppTest
import com.velvelix.driver.R
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.ui.fragment.SubstituteShiftsByClientFragment
import com.velvelix.driver.ui.fragment.SubstituteShiftsByDriverFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SubstituteShiftsJobsTest : AppTest() {
    /**
     * This is a getter, so the API is looked up on each use rather than once when the test class
     * is built.
     */
    private val api get() = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    /**
     * The by-customer tab shows this date by default, as the first test asserts.
     */
    private val tomorrow = today.plusDays(1)

    /** The substitute shifts the server lists for [date] (the main screen's substitute tile): customer to line. */
    private fun shifts(date: LocalDate) = runBlocking { api.waitTasksSubsititute(date).data!! }.map { it.coustomerId to it.lineId }

    /**
     * All customers go in one save call, each with a null id, route 3 and tomorrow's date.
     */
    private fun take(vararg customers: Long) = runBlocking {
        // Route 3 is the line that shifts later reports, so take(104) reads back as 104L to 3L.
        api.deliverySubsitituteSave(customers.map { hashMapOf<String, Any?>("id" to null, "routesId" to 3L, "deliveryDate" to "$tomorrow", "customId" to it) })
    }

    /**
     * The tests use status 2 to take over shifts and status 1 to give them up.
     */
    private fun open(status: Int) = launch(SubstituteShiftsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SubstituteShiftsActivity::class.java).putExtra("status", status)).get()

    /** Shows the tab titled [title] by clicking its title; returns the tab's view once its first list has arrived. */
    private fun SubstituteShiftsActivity.tab(title: String): View {
        // Searches the indicator's views for a TextView whose trimmed text equals the title, so
        // spaces around the title do not stop the match.
        findViewById<View>(R.id.magicIndicator).all().first { it is TextView && it.text.trim() == title }.performClick()
        // Only the by-customer title maps to the client fragment; any other title, including
        // "按司机任务搜索", picks the driver fragment.
        val cls = if (title == "按客户选择") SubstituteShiftsByClientFragment::class.java else SubstituteShiftsByDriverFragment::class.java
        val view = supportFragmentManager.fragments.first { cls.isInstance(it) }.requireView()
        // The models stay null until the fragment first sets a list, so a non-null value means the
        // first answer has arrived.
        waitUntil("first list") { view.list.bindingAdapter.models != null }
        return view
    }

    /** Runs [action] and waits for the list the server answers. */
    private fun View.reload(action: View.() -> Unit) {
        val before = list.bindingAdapter.models
        action()
        // The check compares instances, not contents, so an answer with the same rows still counts
        // as long as a new list is set.
        waitUntil("new list") { list.bindingAdapter.models !== before }
    }

    /**
     * A second tap on the same row unticks it, as the untick test relies on.
     */
    private fun View.tick(row: Int) = list.row(row).findViewById<View>(R.id.ibSelect).performClick()

    @Test
    fun takeOverARouteFoundByCustomerForTomorrow() {
        loginAs("driver01")
        val screen = open(2)
        val tab = screen.tab("按客户选择")
        assertEquals("$tomorrow", tab.findViewById<TextView>(R.id.tv_end_date).text.toString())
        // Typing into the name field starts a server search, which reload waits for.
        tab.reload { findViewById<EditText>(R.id.tv_name).setText("南山") }
        assertEquals(1, tab.list.count())
        assertEquals("南山中学食堂", tab.list.text(0, R.id.tvName))
        tab.tick(0)
        tab.findViewById<View>(R.id.layout_complete).performClick()
        // A successful save finishes the activity, and this wait relies on that.
        waitUntil("saved") { screen.isFinishing }
        assertEquals("代班成功", lastToast())
        assertEquals(listOf(104L to 3L), shifts(tomorrow))
    }

    @Test
    fun giveUpAShiftFoundByDriverName() {
        loginAs("driver01")
        // Creates a shift for customer 105 first, so the cancel mode has a row to clear.
        take(105L)
        val screen = open(1)
        val tab = screen.tab("按司机任务搜索")
        tab.reload { findViewById<EditText>(R.id.tv_name).setText("赵") }
        assertEquals("南城机关餐厅", tab.list.text(0, R.id.tvName))
        tab.tick(0)
        tab.findViewById<View>(R.id.layout_complete).performClick()
        waitUntil("deleted") { screen.isFinishing }
        assertEquals("清除代班成功", lastToast())
        assertEquals(emptyList<Any>(), shifts(tomorrow))
    }

    /** Every ticked row is saved with its route and customer, for the date picked rather than tomorrow. */
    @Test
    fun takeOverSavesEachTickedRouteForThePickedDate() {
        loginAs("driver01")
        val screen = open(2)
        val tab = screen.tab("按司机任务搜索")
        val day = today.plusDays(3)
        // Picks a day three days ahead, and reload waits for the list fetched for that date.
        tab.reload { findViewById<View>(R.id.tv_end_date).performClick(); pickDate(day) }
        assertEquals("$day", tab.findViewById<TextView>(R.id.tv_end_date).text.toString())
        tab.reload { findViewById<EditText>(R.id.tv_name).setText("赵") }
        tab.tick(0)
        tab.tick(1)
        tab.findViewById<View>(R.id.layout_complete).performClick()
        // The save is not awaited through the screen, so the test polls the server until both
        // records exist.
        waitUntil("saved") { shifts(day).size == 2 }
        assertEquals(listOf(104L to 3L, 105L to 3L), shifts(day))
        // Tomorrow stays empty, which shows the picked date was used instead of the default.
        assertEquals(emptyList<Any>(), shifts(tomorrow))
    }

    /**
     * A row ticked then unticked is not selected: nothing chosen is refused, and only the ticked shift is deleted. A
     * ticked row bound again (as when scrolled back into view) still shows ticked, so the tap unticks it.
     */
    @Test
    fun untickedRowsAreLeftAndAnEmptySelectionIsRefused() {
        loginAs("driver01")
        take(104L, 105L)
        val screen = open(1)
        val tab = screen.tab("按客户选择")
        assertEquals(2, tab.list.count())
        tab.tick(0)
        // Binds row 0 again, as scrolling back into view would.
        tab.list.adapter!!.notifyItemChanged(0)
        assertTrue(tab.list.row(0).findViewById<View>(R.id.ibSelect).isSelected)
        later()
        // This second tap unticks row 0 and leaves nothing selected.
        tab.tick(0)
        tab.findViewById<View>(R.id.layout_complete).performClick()
        assertEquals("请选择需要代班的客户", lastToast())
        // After the refusal the screen stays open.
        assertFalse(screen.isFinishing)
        tab.tick(1)
        later()
        tab.findViewById<View>(R.id.layout_complete).performClick()
        waitUntil("deleted") { shifts(tomorrow).size == 1 }
        // 104 remains, so row 1 was 105: the list comes in the order 104, 105.
        assertEquals(listOf(104L to 3L), shifts(tomorrow))
    }

    /** A delete or save the server refuses is shown, and the screen stays open. */
    @Test
    fun aRefusedCancelOrTakeOverIsShownAndTheScreenStays() {
        loginAs("driver01")
        take(105L)
        val cancel = open(1)
        val mine = cancel.tab("按客户选择")
        // The row is ticked before the server changes, so the screen still treats the record as
        // existing.
        mine.tick(0)
        // Deletes the shifts through the API, using the ids that getDeliveryRoutesList returns for
        // tomorrow, so the record ticked on screen no longer exists.
        runBlocking { api.deliverySubsitituteDelete(api.getDeliveryRoutesList(null, null, tomorrow, tomorrow, 1).data!!.map { it.id!!.toLong() }) }
        mine.findViewById<View>(R.id.layout_complete).performClick()
        // Only the toast's start is compared, so any text after it does not matter.
        waitUntil("refused") { lastToast()?.startsWith("代班记录不存在") == true }
        assertFalse(cancel.isFinishing)

        val takeOver = open(2)
        val theirs = takeOver.tab("按司机任务搜索")
        theirs.reload { findViewById<EditText>(R.id.tv_name).setText("赵") }
        theirs.tick(0)
        // Another take of customer 104 for tomorrow is made between the tick and the submit, so
        // the server refuses the take-over.
        take(104L)
        theirs.findViewById<View>(R.id.layout_complete).performClick()
        waitUntil("refused") { lastToast() == "南山中学食堂 当天已有人代班" }
        assertFalse(takeOver.isFinishing)
    }
}
