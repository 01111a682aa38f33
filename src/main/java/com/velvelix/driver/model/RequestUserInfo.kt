package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.UserInfoBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

/**
 * Returns the BaseResponse as received, without checking its contents.
 */
internal suspend fun userInfoRequest(): BaseResponse<UserInfoBean> =
    ZKHttpApi.INSTANCE.getApi(DriverApi::class.java).userInfo()
