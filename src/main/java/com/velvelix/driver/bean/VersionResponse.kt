/*
 * Wraps latest-version data; in VersionOutputModel only verNumber is non-nullable.
 */
package com.velvelix.driver.bean

/**
 * @Description: 版本服务的最新版本信息（/version/getLastVersionInfo）
 */
data class VersionResponse(var data: VersionOutputModel?)

data class VersionOutputModel(var url: String?, var description: Any?, var verNumber: Int)
