/*
 * Error callback that does nothing with the AppException it receives.
 */
package com.velvelix.driver.model

import com.dranerio.core.http.httpbase.exception.AppException

internal object UploadPurchaseFileIgnore : (AppException) -> Unit {
    override fun invoke(it: AppException) = Unit
}
