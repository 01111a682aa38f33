/*
 * Packs order id, type, loading flag and order code into a map for the driver API's loading-status
 * call and returns its wrapped Boolean response.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * @description: 订单的状态更新（订单开始、订单完成）
 */
suspend fun tasksOrderItemIsLoadingRequest(
    orderId:Long,
    type:Int,
    isLoading:Boolean,
    orderCode:String?
): BaseResponse<Boolean?> {
    val map = HashMap<String, Any?>().apply {
        this["orderId"] = orderId
        this["type"] = type
        this["isLoading"] = isLoading
        // Kept in the map even when null.
        this["orderCode"] = orderCode
    }
    return ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
        .tasksOrderItemIsLoading(map)
}
