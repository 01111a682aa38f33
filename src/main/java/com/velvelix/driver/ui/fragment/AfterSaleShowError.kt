/*
 * Shows an AppException's errorMsg to the user as a short toast.
 */
package com.velvelix.driver.ui.fragment

import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.core.http.httpbase.exception.AppException

object AfterSaleShowError : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        ZKToastUtils.showShort(exception.errorMsg)
    }
}
