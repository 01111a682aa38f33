/*
 * Marks a QR code as scanned by sending its code and sign through DriverApi, returning a Boolean
 * response.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//设置二维码已扫描
suspend fun setQRScanedRequest(code: String, sign: String): BaseResponse<Boolean> {
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    return api.setQRScaned(code, sign)
}
