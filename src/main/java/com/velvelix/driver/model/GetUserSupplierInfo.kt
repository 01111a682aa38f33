/*
 * Fetches supplier information through the DriverApi service obtained from ZKHttpApi, taking no
 * arguments and returning its BaseResponse unchanged.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.UserBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//获取供应商信息
suspend fun getUserSupplierInfoRequest(): BaseResponse<UserBean> {
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    return api.getUserSupplierInfo()
}
