/*
 * Suspending wrapper that forwards a string-keyed parameter map to DriverApi's getPhoneCode and
 * returns its Boolean response.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

suspend fun getPhoneCodeRequest(params: HashMap<String, Any>): BaseResponse<Boolean> = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).getPhoneCode(params)
