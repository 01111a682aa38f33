/*
 * Loads the list of exception types through DriverApi with no arguments; the list comes back
 * wrapped in BaseResponse.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.ExceptionTypesBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//获取异常类型列表
suspend fun getexceptionTypeRequest(): BaseResponse<List<ExceptionTypesBean>> {
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    return api.getexceptionTypes()
}
