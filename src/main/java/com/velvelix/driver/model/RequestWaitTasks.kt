/*
 * Requests the LineBean list from DriverApi.waitTasks for the given date, and a null date is
 * passed through unchanged.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.LineBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse
import java.time.LocalDate

internal suspend fun waitTasksRequest(dateTime: LocalDate?): BaseResponse<List<LineBean>> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).waitTasks(dateTime)
