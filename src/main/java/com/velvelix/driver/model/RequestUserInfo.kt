/*
 * Fetches a UserInfoBean by calling DriverApi.userInfo with no arguments, suspending until the
 * BaseResponse returns.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.UserInfoBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

internal suspend fun userInfoRequest(): BaseResponse<UserInfoBean> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).userInfo()
