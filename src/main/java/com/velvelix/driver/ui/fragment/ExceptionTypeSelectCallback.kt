package com.velvelix.driver.ui.fragment

import android.widget.TextView
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Stores the chosen type's id in the shared Ref, which SolutionClickAction reads later.
 */
class ExceptionTypeSelectCallback(
    private val exceptionType: Ref.ObjectRef<Int?>,
    private val exceptionTypes: List<ExceptionTypesBean>,
    private val fragment: AfterSaleDetailsFragment
) : Utils.DialogTextSelectCallback {
    override fun onConfirmClick(index: Int) {
        // The dialog index matches exceptionTypes only because top-level types lead that list.
        exceptionType
            .element = exceptionTypes[index].id
        fragment.view!!.findViewById<TextView>(R.id.tv_exception_type).text =
            fragment.exceptionTypeList[index]
    }
}
