// Stand-in for the picture library's LocalMedia (as forked): a picked file, or a server image via parseHttpMedia.
package com.luck.picture.lib.entity

class LocalMedia {
    /** Positive for files picked from the device. */
    var id = 0L
    /** What to load: the file path, or the full URL of a server image. */
    var path = ""
    var realPath = ""
    var androidQToPath: String? = null
    var isHttp = false
    /** A server image as the server gave it (relative unless it holds "http"); callers prefix appHost. */
    var httpUrl = ""
    var appHost = ""

    override fun toString() = "LocalMedia(id=$id, path=$path, realPath=$realPath, httpUrl=$httpUrl)"

    companion object {
        @JvmStatic
        fun parseHttpMedia(host: String, path: String) = LocalMedia().also {
            it.isHttp = true
            it.httpUrl = path
            it.appHost = host
            it.path = if (path.contains("http")) path else host + path
            it.androidQToPath = it.path
        }
    }
}
