/*
 * Failure callback for a batch upload that shares Ref counters with UploadMoreFileSuccess; it
 * keeps the latest error and counts failures.
 */
package com.velvelix.driver.model

import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.core.http.httpbase.exception.AppException
import kotlin.jvm.internal.Ref

internal class UploadMoreFileError(private val errorException: Ref.ObjectRef<AppException>,
                                   private val errorSize: Ref.IntRef,
                                   private val photoSize: Ref.IntRef,
                                   private val activity: ZKBaseActivity<*, *>,
                                   private val blockCancel: (AppException) -> Unit) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        errorException.element = it
        errorSize.element = errorSize.element + 1
        // Success decrements photoSize, so equality means every unfinished file has failed: with 3
        // files, 1 success leaves photoSize 2, and 2 failures bring errorSize to 2.
        if (photoSize.element == errorSize.element) {
            activity.dismissDialog()
            //抛出异常
            blockCancel(errorException.element!!)
        }
    }
}
