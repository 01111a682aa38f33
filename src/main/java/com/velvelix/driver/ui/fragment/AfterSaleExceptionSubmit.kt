/*
 * Builds an after-sale exception report for the fragment's order item and sends it in one
 * viewModel.orderItemException call. Image references from the fragment's image list are joined
 * with '|'. Every other value is read straight from views, so the fragment's view must exist when
 * this runs. Waiver figures are sent only when their radio button is checked and the waiver layout
 * is visible. The retrieve flag is sent only when the return layout is visible.
 */
package com.velvelix.driver.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.velvelix.driver.R

class AfterSaleExceptionSubmit(
    private val fragment: AfterSaleDetailsFragment
) : () -> Unit {

    override fun invoke() {
        // Starts empty so the first image gets no separator; images a and b give "a|b".
        var images = ""
        fragment.imgList.forEach { localMedia ->
            val imgStr = if (localMedia.id > 0) {
                // Items with a positive id use the data stored in hashMap under their real path; a
                // missing entry gives null and the item is skipped.
                fragment.hashMap[localMedia.realPath]?.data
            } else if (localMedia.isHttp) {
                localMedia.httpUrl
            } else {
                // An item with neither a positive id nor an http flag adds nothing to the string.
                null
            }
            imgStr?.let { img ->
                images = if (images == "") img else "$images|$img"
            }
        }
        // Texts that don't parse as numbers are sent as null; orderItem id and solutionType must
        // be non-null or the call throws.
        fragment.viewModel.orderItemException(
            fragment.orderItem?.id!!,
            fragment.solutionType!!,
            fragment.requireView().findViewById<TextInputEditText>(R.id.et_description).text.toString(),
            images,
            fragment.requireView().findViewById<TextView>(R.id.tv_exception_count).text.toString().toDoubleOrNull(),
            if (fragment.requireView().findViewById<RadioButton>(R.id.rb_num).isChecked
                && fragment.requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment)
                    .visibility == View.VISIBLE
            ) fragment.requireView().findViewById<TextView>(R.id.tv_num).text.toString()
                .toDoubleOrNull() else null,
            if (fragment.requireView().findViewById<RadioButton>(R.id.rb_percentage).isChecked
                && fragment.requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment)
                    .visibility == View.VISIBLE
            ) fragment.requireView().findViewById<TextView>(R.id.tv_percentage).text.toString()
                .toDoubleOrNull() else null,
            if (fragment.requireView().findViewById<RadioButton>(R.id.rb_weight).isChecked
                && fragment.requireView().findViewById<LinearLayout>(R.id.layout_waiver_of_payment)
                    .visibility == View.VISIBLE
            ) fragment.requireView().findViewById<TextView>(R.id.tv_weight).text.toString()
                .toDoubleOrNull() else null,
            if (fragment.requireView().findViewById<LinearLayout>(R.id.layout_return).visibility
                == View.VISIBLE
            ) {
                fragment.requireView().findViewById<RadioGroup>(R.id.rg_retrieve)
                    .findViewById<RadioButton>(R.id.rb_is_retrieve).isChecked
            } else {
                null
            },
            2
        )
    }
}
