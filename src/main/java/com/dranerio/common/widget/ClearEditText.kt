/*
 * EditText whose end compound-drawable slot shows a clear icon only while the field is focused and
 * not empty. The icon is re-checked after each text change and each focus change. A touch released
 * over the icon's area clears the text and is consumed. Outside focus listeners go through
 * setOutOnFocusChangeListener and run after the icon has updated.
 */
package com.dranerio.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

/**
 * EditText with a clear icon at the end while it has focus and text; tapping the icon empties it.
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * A platform drawable sized as a square 1.2 times the text size, so 14 px text gives 16 px;
     * bounds are required because setCompoundDrawables draws with the drawable's own bounds.
     */
    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
        val size = (textSize * 1.2f).toInt()
        setBounds(0, 0, size, size)
    }
    private var outFocusListener: ((View, Boolean) -> Unit)? = null

    init {
        doAfterTextChanged { refreshClearIcon() }
    }

    fun setOutOnFocusChangeListener(listener: (v: View, hasFocus: Boolean) -> Unit) {
        outFocusListener = listener
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        refreshClearIcon()
        outFocusListener?.invoke(this, focused)
    }

    private fun refreshClearIcon() {
        val d = compoundDrawables
        // Keeps the left, top and bottom drawables; only slot 2, the right one, is toggled.
        setCompoundDrawables(d[0], d[1], if (hasFocus() && !text.isNullOrEmpty()) clearIcon else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The hit area runs from the start of the icon and its drawable padding to the inner edge
        // of the right padding; the vertical position is not checked.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null &&
            event.x >= width - totalPaddingRight && event.x <= width - paddingRight
        ) {
            // setText triggers doAfterTextChanged, which removes the icon again.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
