/*
 * Collects id, code, phone and name into a map and sends it to the driver API's update-info call,
 * returning a wrapped Boolean result.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * @description: 修改信息
 */
suspend fun updateInfoWithCodeRequest(
    id: Long,
    code:String?,
    phone:String?,
    name:String?
): BaseResponse<Boolean?> {
    val map = HashMap<String, Any?>().apply {
        this["id"] = id
        this["code"] = code
        this["phone"] = phone
        this["name"] = name
    }
    return ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
        .updateInfoWithCode( map)
}
