/*
 * Shows the picked solution name, turns fragment.solutionType from the first child's position into
 * position plus index plus one, and updates the visible fields for that value.
 */
package com.velvelix.driver.ui.fragment

import android.widget.TextView
import com.velvelix.driver.R
import com.velvelix.driver.utils.Utils

class SolutionSelectCallback(
    private val fragment: AfterSaleDetailsFragment
) : Utils.DialogTextSelectCallback {
    override fun onConfirmClick(index: Int) {
        fragment.view!!.findViewById<TextView>(R.id.tv_solution).text =
            fragment.solutionList[index]
        fragment.solutionType = fragment.solutionType?.plus(index + 1)
        fragment.setVisibility(fragment.solutionType!!)
    }
}
