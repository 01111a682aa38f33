/*
 * Handles the loaded exception types for the after-sale form. It restores the labels from any
 * saved solution, then either wires the type and solution rows to pickers or, when nothing was
 * delivered, fixes a preset answer. The Ref created here is shared by ExceptionTypeClickAction and
 * SolutionClickAction, and ExceptionTypeSelectCallback writes the picked type into it, so the
 * solution picker sees that choice.
 */
package com.velvelix.driver.ui.fragment

import android.widget.LinearLayout
import android.widget.TextView
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionTypesBean
import com.dranerio.common.ext.HttpResultCallBack
import com.dranerio.common.utils.singleClick
import kotlin.jvm.internal.Ref

class ExceptionTypeListObserver(
    private val callback: HttpResultCallBack<List<ExceptionTypesBean>>,
    private val fragment: AfterSaleDetailsFragment
) : (List<ExceptionTypesBean>) -> Unit {
    override fun invoke(types: List<ExceptionTypesBean>) {
        // 根据已有的解决方案回填异常类型和解决方案
        val exceptionType =
            Ref.ObjectRef<Int?>()
        // Restoring reads types[id - 1], so it expects each id to sit at its position plus one.
        // For example, solutionType 6 needs types[5] to be a child entry, and that entry's pId 2
        // takes its type label from types[1].
        if (fragment.solutionType != null && fragment.solutionType != 0 && (types[fragment.solutionType!! -
                    1].pId == null || types[fragment.solutionType!! - 1].pId != 0)
        ) {
            val solutionType = fragment.solutionType!!
            for (bean in types) {
                if (bean.id != null && bean.id == solutionType) {
                    exceptionType.element = bean.pId
                    fragment.view!!.findViewById<TextView>(R.id.tv_exception_type).text =
                        types[exceptionType.element!! - 1].exceptionName
                    fragment.view!!.findViewById<TextView>(R.id.tv_solution).text =
                        bean.exceptionName
                }
            }
        }
        if (fragment.solutionType == null || fragment.solutionType == 0) {
            fragment.view!!.findViewById<TextView>(R.id.tv_exception_type).text =
                "请选择异常类型"
            fragment.view!!.findViewById<TextView>(R.id.tv_solution).text =
                "请选择解决方案"
        }

        // Only this branch attaches click handlers to the two rows. The other branch sets a preset
        // answer with solutionType 6 and shows the booked quantity as the exception count.
        if (fragment.orderItem!!.centBasketNum != 0.0) {

            fragment.view!!.findViewById<LinearLayout>(R.id.layout_exception_type).singleClick(
                action = ExceptionTypeClickAction(
                    fragment, types, exceptionType
                )
            )

            fragment.view!!.findViewById<LinearLayout>(R.id.layout_solution).singleClick(
                action = SolutionClickAction(
                    exceptionType, callback, fragment,
                    types
                )
            )
        } else {
            exceptionType.element = 0
            fragment.solutionType = 6
            fragment.view!!.findViewById<TextView>(R.id.tv_solution).text = "补货"
            fragment.view!!.findViewById<TextView>(R.id.tv_exception_type).text =
                "漏送"
            fragment.setVisibility(fragment.solutionType!!)
            fragment.view!!.findViewById<TextView>(R.id.tv_exception_count).text =
                fragment.orderItem!!.bookingNum.toString()
        }
    }
}
