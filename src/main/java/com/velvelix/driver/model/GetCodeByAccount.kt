package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * A null account is passed on as is. The response body is typed Any.
 */
suspend fun getCodeByAccountRequest(account: String?): BaseResponse<Any> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).getCodeByAccount(account)
