/*
 * Builds a map of type, loading flag and order code, with no order id, and sends it to the driver
 * API's batch loading call.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * 批量修改装货
**/
suspend fun tasksOrderItemIsLoadingOfBatRequest(
    type:Int,
    isLoading:Boolean,
    orderCode:String?
): BaseResponse<Boolean?> {
    val map = HashMap<String, Any?>().apply {
        this["type"] = type
        this["isLoading"] = isLoading
        this["orderCode"] = orderCode
    }
    return ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
        .tasksOrderItemIsLoadingOfBat(map)
}
