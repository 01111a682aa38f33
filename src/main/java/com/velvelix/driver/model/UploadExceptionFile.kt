package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.ImgBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse
import okhttp3.MultipartBody

//图片上传
suspend fun uploadExceptionFileRequest(part:MultipartBody.Part)
: BaseResponse<ImgBean?> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).uploadExceptionFile(part)
