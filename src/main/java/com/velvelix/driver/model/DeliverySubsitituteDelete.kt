package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * Passes the id list through unchanged. There is no empty-list check here.
 */
suspend fun deliverySubsitituteDeleteRequest(list: List<Long>): BaseResponse<Boolean> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).deliverySubsitituteDelete(list)
