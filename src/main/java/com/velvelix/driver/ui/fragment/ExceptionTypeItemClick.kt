/*
 * Handles a tap on the exception-type row: it refills the fragment's exceptionTypeList with the
 * names of the leading types whose pId is 0, then opens a selection dialog whose choice goes to
 * ExceptionTypeSelectCallback.
 */
package com.velvelix.driver.ui.fragment

import android.widget.LinearLayout
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.utils.Utils
import com.dranerio.common.utils.toast
import kotlin.jvm.internal.Ref

internal class ExceptionTypeItemClick(
    private val fragment: ExceptionDetailsFragment,
    private val types: MutableList<ExceptionTypesBean>,
    private val exceptionType: Ref.ObjectRef<Int?>
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        fragment.run {
            exceptionTypeList.clear()
            // Collect top-level types until the first non-top-level entry
            for (type in types) {
                // Only the leading run counts: with pIds [0, 0, 5, 0] the third entry ends the
                // loop, so the fourth is never listed.
                if (type.pId != null && type.pId == 0) {
                    val exceptionName = type.exceptionName
                    if (exceptionName != null) {
                        exceptionTypeList.add(exceptionName)
                    }
                } else {
                    break
                }
            }
            // The list is empty when types is empty or starts with a child entry, and then a toast
            // replaces the dialog.
            if (fragment.exceptionTypeList.isEmpty()) {
                toast("未能接收到异常类型列表，请检查您的网络连接。")
                return
            }
            Utils.showTextSelectDialog(
                mActivity,
                exceptionTypeList,
                "请选择异常类型",
                ExceptionTypeSelectCallback(
                    exceptionType,
                    types,
                    fragment
                )
            )
        }
    }
}
