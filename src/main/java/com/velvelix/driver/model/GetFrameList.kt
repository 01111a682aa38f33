/*
 * Suspending wrapper with no arguments that returns DriverApi's frameList response as a list of
 * FrameBean.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.FrameBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

suspend fun getFrameListRequest(): BaseResponse<List<FrameBean>> = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).frameList()
