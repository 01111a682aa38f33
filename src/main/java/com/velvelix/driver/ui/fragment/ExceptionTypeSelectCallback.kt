/*
 * Applies a pick from the exception-type dialog: the chosen index selects both the bean whose id
 * is stored and the label shown in tv_exception_type.
 */
package com.velvelix.driver.ui.fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Stores the chosen type's id in the shared Ref, which SolutionClickAction reads later. Serves the
 * after-sale form and the pending-exception form alike.
 */
class ExceptionTypeSelectCallback(
    private val exceptionType: Ref.ObjectRef<Int?>,
    private val exceptionTypes: List<ExceptionTypesBean>,
    private val fragment: Fragment,
    private val exceptionTypeList: List<String>
) : Utils.DialogTextSelectCallback {
    /**
     * Each secondary constructor takes the name list from its fragment, so exceptionTypes and that
     * list must share indexes. The after-sale form fills its names from the front of the same
     * list.
     */
    constructor(exceptionType: Ref.ObjectRef<Int?>, exceptionTypes: List<ExceptionTypesBean>, fragment: AfterSaleDetailsFragment) :
            this(exceptionType, exceptionTypes, fragment, fragment.exceptionTypeList)

    constructor(exceptionType: Ref.ObjectRef<Int?>, types: MutableList<ExceptionTypesBean>, fragment: ExceptionDetailsFragment) :
            this(exceptionType, types, fragment, fragment.exceptionTypeList)

    override fun onConfirmClick(index: Int) {
        // A null id leaves the Ref null, which SolutionClickAction treats as no type chosen.
        exceptionType
            .element = exceptionTypes[index].id
        fragment.requireView().findViewById<TextView>(R.id.tv_exception_type).text = exceptionTypeList[index]
    }
}
