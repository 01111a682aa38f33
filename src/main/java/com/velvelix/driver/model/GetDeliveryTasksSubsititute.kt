/*
 * Suspending wrapper that sends a list of maps to DriverApi's getDeliveryTasksSubsititute; unlike
 * the save request, map values must be non-null here.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.TaskItemBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

suspend fun getDeliveryTasksSubsititeRequest(
    list: List<HashMap<String, Any>>
): BaseResponse<List<TaskItemBean>> = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).getDeliveryTasksSubsititute(list)
