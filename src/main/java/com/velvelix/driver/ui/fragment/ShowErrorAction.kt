package com.velvelix.driver.ui.fragment

import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.core.http.httpbase.exception.AppException

/**
 * Shows the message of a failed request's AppException as a short toast.
 */
internal object ShowErrorAction : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        ZKToastUtils.showShort(exception.errorMsg)
    }

}
