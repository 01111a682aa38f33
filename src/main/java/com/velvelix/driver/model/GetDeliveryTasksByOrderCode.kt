/*
 * Suspending wrapper that asks DriverApi's getDeliveryTasksByOrderCode for the TaskItemBean list
 * of a possibly null order code.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.TaskItemBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

suspend fun getDeliveryTasksByOrderCodeRequest(orderCode: String?): BaseResponse<List<TaskItemBean>> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).getDeliveryTasksByOrderCode(orderCode)
