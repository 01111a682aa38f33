/*
 * Gathers the exception form of ExceptionDetailsFragment and submits it through
 * viewModel.orderItemException. Image names from imgList are joined with "|". Text and radio
 * fields are read straight from the fragment's view. Each waiver amount is sent only when its
 * radio button is checked and the waiver layout is visible, and the retrieve flag is sent only
 * when layout_return is visible, otherwise null.
 */
package com.velvelix.driver.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.velvelix.driver.R

/**
 * 保存异常
 */
internal class SaveExceptionAction(private val fragment: ExceptionDetailsFragment) : () -> Unit {
    override fun invoke() {
        var str = ""
        fragment.imgList.forEach { item ->
            var filename: String? = null
            // Items with a positive id are looked up in fragment.hashMap by realPath, and the
            // bean's data becomes the name. Remote items use their httpUrl as it is. Anything
            // else, such as the placeholder, adds nothing.
            if (item.id > 0) {
                val bean = fragment.hashMap[item.realPath]
                if (bean != null) {
                    filename = bean.data
                }
            } else if (item.isHttp) {
                filename = item.httpUrl
            }
            if (filename != null) {
                // For the names a, b and c the result is "a|b|c". With no images the string stays
                // empty.
                if (str == "") {
                    str = filename
                } else {
                    str += "|$filename"
                }
            }
        }
        fragment.viewModel.orderItemException(
            fragment.orderItem?.id!!,
            fragment.solutionType!!,
            fragment.requireView()
                .findViewById<TextView>(R.id.tv_description).text.toString(),
            str,
            fragment.requireView()
                .findViewById<TextView>(R.id.tv_exception_count).text.toString()
                .toDoubleOrNull(),
            if (fragment.requireView()
                    .findViewById<RadioButton>(R.id.rb_num).isChecked
                && fragment.requireView()
                    .findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visibility == View.VISIBLE
            ) fragment.requireView()
                .findViewById<TextView>(R.id.tv_num).text.toString().toDoubleOrNull() else null,
            if (fragment.requireView()
                    .findViewById<RadioButton>(R.id.rb_percentage).isChecked
                && fragment.requireView()
                    .findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visibility == View.VISIBLE
            ) fragment.requireView()
                .findViewById<TextView>(R.id.tv_percentage).text.toString()
                .toDoubleOrNull() else null,
            if (fragment.requireView()
                    .findViewById<RadioButton>(R.id.rb_weight).isChecked
                && fragment.requireView()
                    .findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visibility == View.VISIBLE
            ) fragment.requireView()
                .findViewById<TextView>(R.id.tv_weight).text.toString().toDoubleOrNull() else null,
            if (fragment.requireView()
                    .findViewById<LinearLayout>(R.id.layout_return).visibility == View.VISIBLE
            ) fragment.requireView()
                .findViewById<RadioButton>(R.id.rb_is_retrieve).isChecked else null,
            2
        )
    }
}
