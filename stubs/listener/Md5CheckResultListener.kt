// Stand-in for the app-update library's Md5CheckResultListener: whether the downloaded APK matched its MD5.
package listener

interface Md5CheckResultListener {
    fun onResult(result: Boolean)
}
