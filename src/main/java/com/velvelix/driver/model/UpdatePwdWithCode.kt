/*
 * Gathers id, code, phone and three password fields into a map for the driver API's
 * password-with-code call and returns its wrapped Boolean result.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * @description: 找回密码
 */
suspend fun updatePwdWithCodeRequest(
    id: Long,
    code:String?,
    phone:String?,
    confirm:String?,
    password:String?,
    newPassword:String?
): BaseResponse<Boolean?> {
    val map = HashMap<String, Any?>().apply {
        // Sent as a String, not a Long.
        this["id"] = id.toString()
        this["code"] = code
        this["phone"] = phone
        this["confirm"] = confirm
        this["password"] = password
        this["newPassword"] = newPassword
    }
    return ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
        .updatePwdWithCode( map)
}
