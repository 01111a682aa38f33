/*
 * Forwards the caller's map unchanged to the tasksOrderAfterItemEdit call; the response carries
 * untyped, nullable data.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//编辑售后订单项
suspend fun tasksOrderAfterItemEditRequest(hashMap: HashMap<String, Any>): BaseResponse<Any?> {
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    return api.tasksOrderAfterItemEdit(hashMap)
}
