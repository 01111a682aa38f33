/*
 * Applies a choice from the solution-type dialog: it writes the picked entry of solutionList to
 * tv_solution, adds index + 1 to solutionType and passes the result to setVisibility.
 */
package com.velvelix.driver.ui.fragment

import android.widget.TextView
import com.velvelix.driver.R
import com.velvelix.driver.utils.Utils

internal class SolutionTypeSelectCallback(private val fragment: ExceptionDetailsFragment) : Utils.DialogTextSelectCallback {
    override fun onConfirmClick(index: Int) {
        fragment.requireView().findViewById<TextView>(R.id.tv_solution).text = fragment.solutionList[index]
        fragment.solutionType = fragment.solutionType?.plus(index + 1)
        fragment.setVisibility(fragment.solutionType!!)
    }

}
