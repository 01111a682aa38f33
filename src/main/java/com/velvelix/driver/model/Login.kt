/*
 * Sends a caller-built parameter map to the DriverApi login call and returns its response, whose
 * data may be null.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//登录
suspend fun loginRequest(params: HashMap<String, Any>): BaseResponse<String?> {
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    return api.login(params)
}
