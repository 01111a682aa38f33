/*
 * Fills an ExceptionDetailsFragment's exception type and solution labels from a fetched type list
 * and wires their pickers. Entries with pId 0 are parents, and the others are solutions grouped
 * under a parent by pId. A shared Ref carries the chosen parent id from the type picker to the
 * solution picker.
 */
package com.velvelix.driver.ui.fragment

import android.widget.LinearLayout
import android.widget.TextView
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.utils.Utils
import com.dranerio.common.ext.HttpResultCallBack
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import kotlin.jvm.internal.Ref

/**
 * Entries are looked up as types[id-1], so ids are read as list position plus one.
 */
internal class ExceptionDetailsSolutionObserver(private val callback: HttpResultCallBack<List<ExceptionTypesBean>>, private val fragment: ExceptionDetailsFragment) : (List<ExceptionTypesBean>) -> Unit {
    override fun invoke(types: List<ExceptionTypesBean>) {

        // Boxed so both click lambdas below share and update the same chosen parent id.
        val exceptionTypeItem = Ref.ObjectRef<Int?>()

        var type = fragment.solutionType
        if (type == 0)
            type = null
        if (type != null)
        {
            // A stored solutionType pointing at a parent entry counts as no selection.
            if (types[type-1].pId == 0)//判断是否是二级退货类型
                type = null
        }
        if(type!=null) {
            val currentExceptionType = fragment.solutionType!!
            for (typeItem in types) {
                if (typeItem.id == currentExceptionType) {

                    //设置当前异常类型的的   异常类型 父级选项
                    exceptionTypeItem.element = typeItem.pId
                    // The parent label comes from types[pId-1], so pId 2 shows the name at index
                    // 1.
                    fragment.requireView().findViewById<TextView>(R.id.tv_exception_type).text = types[typeItem.pId!!-1].exceptionName
                    //设置 退货解决方案
                    fragment.requireView().findViewById<TextView>(R.id.tv_solution).text = typeItem.exceptionName
                }
            }
        }

        // Only a non-zero centBasketNum enables the two pickers.
        if(fragment.orderItem!!.centBasketNum != 0.0 ) {
            fragment.requireView().findViewById<LinearLayout>(R.id.layout_exception_type).singleClick {
                ExceptionTypeItemClick(fragment, types.toMutableList(), exceptionTypeItem)(it)
            }

            fragment.requireView().findViewById<LinearLayout>(R.id.layout_solution).singleClick {
                if (exceptionTypeItem.element == 0 || exceptionTypeItem.element == null)
                    "请先选择异常类型".toast()
                else {
                    fragment.solutionList.clear()
                    for (i in types.indices) {
                        if (types[i].pId == exceptionTypeItem.element) {
                            // Stores the list index of the chosen parent's first child, not that
                            // child's id.
                            fragment.solutionType = i
                            // 收集同一父级下连续的解决方案名称
                            for (j in i until types.size) {
                                if (types[j].pId == exceptionTypeItem.element) {
                                    types[j].exceptionName?.let { fragment.solutionList.add(it) }
                                } else {
                                    break
                                }
                            }
                            break
                        }
                    }
                    // Empty here means no entry has the chosen parent as its pId.
                    if (fragment.solutionList.isEmpty())
                        "未能接收到异常类型列表，请检查您的网络连接。".toast()
                    else
                        Utils.showTextSelectDialog(fragment.mActivity, fragment.solutionList,"请选择解决方案",SolutionTypeSelectCallback(fragment))
                }

            }
        }
        else{
            // Otherwise fixed defaults apply: parent id 0, solutionType 6, fixed labels, and the
            // exception count mirrors bookingNum.
            exceptionTypeItem.element = 0
            fragment.solutionType = 6//默认是补货类型
            fragment.requireView().findViewById<TextView>(R.id.tv_solution).text = "补货"
            fragment.requireView().findViewById<TextView>(R.id.tv_exception_type).text = "漏送"
            fragment.setVisibility(fragment.solutionType!!)
            fragment.requireView().findViewById<TextView>(R.id.tv_exception_count).text = fragment.orderItem!!.bookingNum.toString()
        }
    }
}
