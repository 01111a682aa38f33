/*
 * Opens the solution picker for the exception type held in the shared Ref. It lists the
 * consecutive child entries of that type and records the first child's position in
 * fragment.solutionType, which SolutionSelectCallback then offsets.
 */
package com.velvelix.driver.ui.fragment

import android.widget.LinearLayout
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.utils.Utils
import com.dranerio.common.ext.HttpResultCallBack
import com.dranerio.common.utils.toast
import kotlin.jvm.internal.Ref

class SolutionClickAction(
    private val exceptionType: Ref.ObjectRef<Int?>,
    private val callback: HttpResultCallBack<List<ExceptionTypesBean>>,
    private val fragment: AfterSaleDetailsFragment,
    private val exceptionTypes: List<ExceptionTypesBean>
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        // Null and 0 both mean that no type was chosen.
        if (exceptionType.element == null || exceptionType.element == 0) {
            toast("请先选择异常类型")
            return
        }

        fragment.solutionList.clear()
        // 收集紧随其后、属于所选异常类型的连续解决方案
        outerLoop@ for (j in 0 until exceptionTypes.size) {
            if (exceptionTypes[j].pId == exceptionType.element) {
                // For example, children of type 2 at positions 5 to 7 give solutionType 5. Picking
                // the second child then yields 5 + 1 + 1 = 7, which is the id at position 6 when
                // each id equals its position plus one.
                fragment.solutionType = j
                for (k in j until exceptionTypes.size) {
                    if (exceptionTypes[k].pId == exceptionType.element) {
                        exceptionTypes[k].exceptionName?.let { fragment.solutionList.add(it) }
                    } else {
                        break@outerLoop
                    }
                }
                break@outerLoop
            }
        }
        if (fragment.solutionList.isEmpty()) {
            toast("未能接收到异常类型列表，请检查您的网络连接。")
            return
        }
        Utils.showTextSelectDialog(fragment.mActivity, fragment.solutionList,
            "请选择解决方案", SolutionSelectCallback(fragment)
        )
    }
}
