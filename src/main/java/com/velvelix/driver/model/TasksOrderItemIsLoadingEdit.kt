/*
 * Forwards a caller-built map unchanged to the driver API's loading-edit call as a suspending
 * request.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

suspend fun tasksOrderItemIsLoadingEditRequest(hashMap: HashMap<String,Any>): BaseResponse<Any?> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).tasksOrderItemIsLoadingEdit(hashMap)
