/*
 * Builds an error callback that asks the model to run executeUploadPurchaseFile again with the
 * same media, map, part and callbacks while attempts remain.
 */
package com.velvelix.driver.model

import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.bean.ImgBean
import com.dranerio.core.http.httpbase.exception.AppException
import okhttp3.MultipartBody

fun uploadPurchaseFileError(
    executeCount: Int,
    error: (AppException) -> Unit,
    model: DriverModel,
    item: LocalMedia,
    hashMap: HashMap<String, ImgBean>,
    part: MultipartBody.Part,
    success: (ImgBean) -> Unit
): (AppException) -> Unit = {
    // Retry the upload until no attempts are left, then report the error
    if (executeCount <= 1) {
        // Starting from 1 or less, the AppException goes straight to the caller's handler.
        error(it)
    } else {
        // With executeCount 3 this requests a run with 2, handing over the caller's original error
        // handler rather than this wrapper.
        model.executeUploadPurchaseFile(
            executeCount - 1,
            item,
            hashMap,
            part,
            success,
            error
        )
    }
}
