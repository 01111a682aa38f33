package com.dranerio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** TextView whose text can be drawn bold without switching the typeface. */
class ZKFakeBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun refreshBold(bold: Boolean) {
        paint.isFakeBoldText = bold
        invalidate()
    }
}
