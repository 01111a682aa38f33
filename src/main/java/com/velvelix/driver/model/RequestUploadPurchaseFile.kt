/*
 * Uploads one multipart file part through the DriverApi obtained from ZKHttpApi, suspending until
 * the ImgBean response arrives.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.ImgBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse
import okhttp3.MultipartBody

internal suspend fun uploadPurchaseFileRequest(part: MultipartBody.Part): BaseResponse<ImgBean> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).uploadPurchaseFile(part)
