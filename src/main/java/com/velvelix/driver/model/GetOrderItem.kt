package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.OrderItemBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * The id is forwarded unchanged. The response is returned without being inspected.
 */
suspend fun getOrderItemRequest(id: Long): BaseResponse<OrderItemBean> = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).getOrderItem(id)
