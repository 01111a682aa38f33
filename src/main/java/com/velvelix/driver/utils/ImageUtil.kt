/*
 * Turns a gallery Uri into a file path: file Uris return their own path, and other Uris take the
 * MediaStore DATA column of the first queried row, or null.
 */
package com.velvelix.driver.utils

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

class ImageUtil {
    /**
     * 相册返回的uri对应的文件路径，取不到时为null
     */
    fun getImagePath(uri: Uri, selection: String?, activity: Activity): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), selection, null, null)?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null
        }
    }
}
