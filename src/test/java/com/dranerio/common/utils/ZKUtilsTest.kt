/*
 * Robolectric tests for the singleClick debounce extension and the date and number formatting
 * helpers.
 */
package com.dranerio.common.utils

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ZKUtilsTest {

    @Test
    fun singleClickTakesTheFirstClickAndIgnoresRepeatsWithinItsTime() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.singleClick(500) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // Idling 499 ms keeps the repeat inside the 500 ms window, so it is still dropped; one
        // more millisecond ends the window and the next click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun datesAndAmountsAsScreensShowThem() {
        // the day after a picked end date (history and exception searches send it as receiptDate2)
        val day = 24 * 60 * 60 * 1000L
        // Adding one day in milliseconds to 2024-12-31 crosses the year into 2025-01-01.
        assertEquals("2025-01-01", ZKDateFormatUtil.getDateStr(ZKDateFormatUtil.dateToLong("2024-12-31", "yyyy-MM-dd") + day, "yyyy-MM-dd"))
        // A null or unparseable date string gives 0 instead of throwing.
        assertEquals(0L, ZKDateFormatUtil.dateToLong(null, "yyyy-MM-dd"))
        assertEquals(0L, ZKDateFormatUtil.dateToLong("全部时段", "yyyy-MM-dd"))
        assertEquals(LocalDate.now().plusDays(1).toString(), ZKDateFormatUtil.getTomorrowDate())

        // parseNum keeps two decimals by default and rounds 2.345 to 2.35; with keepDecimal false
        // it drops trailing zeros, so 12.0 shows as 12.
        assertEquals("12.50", ZKNumberUtils.parseNum(12.5))
        assertEquals("2.35", ZKNumberUtils.parseNum(2.345))
        assertEquals("12.5", ZKNumberUtils.parseNum(12.5, keepDecimal = false))
        assertEquals("12", ZKNumberUtils.parseNum(12.0, keepDecimal = false))
        assertEquals("0", ZKNumberUtils.parseNum(0.0, keepDecimal = false))
    }
}
