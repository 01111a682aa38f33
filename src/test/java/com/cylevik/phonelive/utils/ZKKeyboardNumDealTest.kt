/*
 * Robolectric tests for the numeric keypad dialog that ZKKeyboardNumDeal opens when a registered
 * field is clicked. Keys are pressed by finding the keypad list child whose label matches. The
 * first test covers typing, deleting, moving to the next field, confirming and reopening. The
 * second checks what getCurView returns when the helper is built with its second argument true.
 */
package com.cylevik.phonelive.utils

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvelix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZKKeyboardNumDealTest {
    private lateinit var pad: Dialog

    /** Presses keypad keys by their label ("" is delete). */
    private fun press(vararg keys: String) {
        // Measuring and laying out the list at 1080x2000 creates its child views; without this,
        // childCount is 0 and no key can be found.
        val rv = pad.findViewById<RecyclerView>(R.id.keyRecyclerView).also { it.measure(0, 0); it.layout(0, 0, 1080, 2000) }
        val views = (0 until rv.childCount).map { rv.getChildAt(it) }
        keys.forEach { k -> views.first { it.findViewById<TextView>(R.id.tvKey).text.toString() == k }.performClick() }
    }

    /** Digits and one decimal point go into the field the keypad was opened for; delete, next field and confirm. */
    @Test
    fun typesIntoTheFieldItWasOpenedFor() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = TextView(a)
        val second = TextView(a)
        ZKKeyboardNumDeal(a, false, null, true).apply { addView(first); addView(second) }
        second.performClick()
        pad = ShadowDialog.getLatestDialog()
        // Typing 1, ., 5 gives "1.5", the second point is refused, 2 gives "1.52", and delete
        // brings it back to "1.5".
        press("1", ".", "5", ".", "2", "")
        assertEquals("1.5", second.text.toString())
        assertEquals("", first.text.toString())

        // Next focus moves input from the second field to the first, leaving the second field's
        // text as it was.
        pad.findViewById<View>(R.id.tvNextFocus).performClick()
        press("7")
        assertEquals("7", first.text.toString())
        assertEquals("1.5", second.text.toString())
        pad.findViewById<View>(R.id.tvSend).performClick()
        assertFalse(pad.isShowing)

        // Idles the main looper for a second so work queued by the dismissal runs before the field
        // is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        second.performClick()
        assertTrue(pad.isShowing)
        // After reopening, delete then 3 leaves "3", so the earlier "1.5" is not carried into the
        // new input.
        press("", "3")
        assertEquals("3", second.text.toString())
        assertEquals("7", first.text.toString())
    }

    /** Built for fields that sit in a row, the helper hands back the row of the field being typed into. */
    @Test
    fun currentViewIsTheRowOfTheFieldWhenBuiltForParentViews() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = TextView(a)
        val row = LinearLayout(a).apply { addView(field) }
        val keyboard = ZKKeyboardNumDeal(a, true, null, true).apply { addView(field) }
        field.performClick()
        assertSame(row, keyboard.getCurView())
    }
}
