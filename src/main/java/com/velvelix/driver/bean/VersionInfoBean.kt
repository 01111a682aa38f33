package com.velvelix.driver.bean

/**
 * @Description: app版本信息（/version/upgrade）
 */
data class VersionInfoBean(
    var appName: String?,
    var versionName: String?,
    var verNumber: Int?,
    var url: String?,
    var description: String?
)
