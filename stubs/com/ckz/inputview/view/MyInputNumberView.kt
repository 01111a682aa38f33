// Stand-in for InputView's MyInputNumberView: a number field with an OK button.
package com.ckz.inputview.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * OK hands the text to the serTextValue callback, then runs the getNextcall callback.
 */
class MyInputNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val edit = EditText(context)
    private var onValue: (String) -> Unit = {}
    private var onNext: () -> Unit = {}

    init {
        edit.inputType = InputType.TYPE_CLASS_NUMBER
        addView(edit, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(Button(context).apply {
            text = "确定"
            setOnClickListener {
                onValue(edit.text.toString())
                onNext()
            }
        })
    }

    fun getNextcall(block: () -> Unit) {
        onNext = block
    }

    /** Shows [value] and runs [block] after OK. */
    fun getNextcall(value: String, block: () -> Unit) {
        edit.setText(value)
        onNext = block
    }

    /** Shows [value]; OK passes the entered text to [block]. */
    fun serTextValue(value: String, block: (String) -> Unit) {
        edit.setText(value)
        edit.setSelection(value.length)
        onValue = block
    }
}
