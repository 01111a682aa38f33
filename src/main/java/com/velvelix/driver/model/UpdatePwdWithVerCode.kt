package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//修改密码
suspend fun updatePwdWithVerCodeRequest(params:HashMap<String,Any>): BaseResponse<Any?> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).updatePwdWithVerCode(params)
