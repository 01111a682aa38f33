// Stand-in for the app-update library's UpdateConfig: how the update dialog and download behave.
package model

class UpdateConfig {
    var checkWifi = false
    /** Compare the download's MD5 with the `md5` query parameter of the APK URL. */
    var needCheckMd5 = false
    var alwaysShowDownLoadDialog = false
    var showNotification = true
    var showDownloadingToast = true
    /** No cancel: the dialog stays until the update is done. */
    var force = false
}
