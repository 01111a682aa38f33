/*
 * Suspending wrapper that looks up one OrderItemBean by its Long id through DriverApi's
 * getOrderItem.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.OrderItemBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

suspend fun getOrderItemRequest(id: Long): BaseResponse<OrderItemBean> = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).getOrderItem(id)
