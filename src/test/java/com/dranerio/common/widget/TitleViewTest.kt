/*
 * Robolectric test that hosts a TitleView at a fixed 168 px height and checks its final measured
 * height.
 */
package com.dranerio.common.widget

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TitleViewTest {

    /** Given a fixed height, the bar lays out, adds the status bar's height and then asks for no more layout. */
    @Test
    fun fixedHeightLaysOutAndSettles() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val title = TitleView(a, null)
        a.setContentView(title, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 168))
        // Idling lets every layout pass the view queues run; isLayoutRequested being false
        // afterwards shows the view does not keep asking for layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(title.isLayoutRequested)
        // The expected height is 168 plus the platform's status_bar_height dimension, looked up by
        // name in the android package.
        assertEquals(168 + a.resources.getDimensionPixelSize(a.resources.getIdentifier("status_bar_height", "dimen", "android")), title.measuredHeight)
    }
}
