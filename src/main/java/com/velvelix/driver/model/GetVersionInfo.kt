/*
 * Requests version information for an app name through DriverApi and returns the BaseResponse it
 * yields.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.VersionInfoBean
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//获取app版本信息
suspend fun getVersionInfoRequest(appName : String?): BaseResponse<VersionInfoBean> {
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    // A null appName is passed on to the call without any check.
    return api.getVersionInfo(appName)
}
