/*
 * Fetches the exception records of one order, identified by its order code, through DriverApi and
 * returns the response.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.ExceptionBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//获取异常信息
suspend fun getexceptionOrderItemsByOrderCodeRequest(orderCode: String?): BaseResponse<ExceptionBean> {
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    // A null orderCode goes to the call unchecked.
    return api.getexceptionOrderItemsByOrderCode(orderCode)
}
