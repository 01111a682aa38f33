package com.velvelix.driver.ui.fragment

import android.widget.TextView
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.utils.Utils
import kotlin.jvm.internal.Ref

internal class ExceptionTypeSelectCallback(
    private val exceptionType: Ref.ObjectRef<Int?>,
    private val types: MutableList<ExceptionTypesBean>,
    private val fragment: ExceptionDetailsFragment
) : Utils.DialogTextSelectCallback {
    /**
     * index points into exceptionTypeList. It matches types only while every leading top-level
     * entry has an exceptionName.
     */
    override fun onConfirmClick(index: Int) {
        exceptionType.element = types[index].id
        fragment.requireView().findViewById<TextView>(R.id.tv_exception_type).text = fragment.exceptionTypeList[index]
    }

}
