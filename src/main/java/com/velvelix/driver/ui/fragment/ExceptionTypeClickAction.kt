/*
 * Runs on a tap of the exception-type row. It rebuilds the fragment's top-level name list from the
 * loaded types, then opens a picker whose result ExceptionTypeSelectCallback stores in the shared
 * Ref.
 */
package com.velvelix.driver.ui.fragment

import android.widget.LinearLayout
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.utils.Utils
import com.dranerio.common.utils.toast
import kotlin.jvm.internal.Ref

class ExceptionTypeClickAction(
    private val fragment: AfterSaleDetailsFragment,
    private val exceptionTypes: List<ExceptionTypesBean>,
    private val exceptionType: Ref.ObjectRef<Int?>
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        fragment.exceptionTypeList.clear()
        // 顶级异常类型（pId 为 0）排在列表最前面
        for (bean in exceptionTypes) {
            if (bean.pId != null && bean.pId == 0) {
                bean.exceptionName?.let { fragment.exceptionTypeList.add(it) }
            } else {
                // The first entry that is not top-level ends the scan, so any pId 0 entries placed
                // after it are never listed.
                break
            }
        }
        if (fragment.exceptionTypeList.isEmpty()) {
            toast("未能接收到异常类型列表，请检查您的网络连接。")
            return
        }

        // The picked index i maps back to exceptionTypes[i], which lines up because the names come
        // from the front of that list.
        Utils.showTextSelectDialog(
            fragment.mActivity,
            fragment.exceptionTypeList,
            "请选择异常类型",
            ExceptionTypeSelectCallback(
                exceptionType, exceptionTypes, fragment
            )
        )
    }
}
