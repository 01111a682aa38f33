/*
 * Suspending wrapper that fetches the DriverApi service from ZKHttpApi and passes code and sign to
 * acceptQRLogin.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

suspend fun acceptQRLoginRequest(code: String, sign: String): BaseResponse<Boolean> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).acceptQRLogin(code, sign)
