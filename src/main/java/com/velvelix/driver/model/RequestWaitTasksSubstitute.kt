package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.SubstituteShiftsLineBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse
import java.time.LocalDate

/**
 * Same as waitTasksRequest, but calls waitTasksSubsititute; a null date passes through.
 */
internal suspend fun waitTasksSubsititeRequest(dateTime: LocalDate?): BaseResponse<List<SubstituteShiftsLineBean>> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).waitTasksSubsititute(dateTime)
