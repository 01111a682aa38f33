/*
 * Kotlin extensions for view visibility, click debouncing, toasts, drawables, dp conversion and
 * circular image loading with Coil.
 */
package com.dranerio.common.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import coil.load
import coil.transform.CircleCropTransformation

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Click listener that ignores clicks coming less than time ms after the last accepted one. */
fun <T : View> T.singleClick(time: Long = 500, action: (T) -> Unit) {
    // Captured by the listener, so each singleClick call keeps its own timestamp; null means no
    // click has been accepted yet.
    var last: Long? = null
    setOnClickListener {
        // elapsedRealtime is monotonic, so a change to the wall clock cannot block or release
        // clicks.
        val now = SystemClock.elapsedRealtime()
        // With time 500, clicks at 0, 300 and 600 ms run the action at 0 and 600; the click at 300
        // is dropped and does not move last.
        if (last.let { it == null || now - it >= time }) {
            last = now
            action(this)
        }
    }
}

fun toast(msg: String?) = ZKToastUtils.showShort(msg)

@JvmName("toastString")
fun String.toast() = ZKToastUtils.showShort(this)

fun Fragment.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(requireContext(), id)

/**
 * Uses the system density, not the view's; adding 0.5f rounds to nearest: 15 at density 2.75 gives
 * 41.25 + 0.5, truncated to 41.
 */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dpOf")
fun getDp(value: Int): Int = value.getDp()

fun ImageView.loadCircleImage(url: String?) {
    load(url) { transformations(CircleCropTransformation()) }
}
