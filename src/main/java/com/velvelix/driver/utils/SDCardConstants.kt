/*
 * Returns the app's external Pictures directory path, or its internal files directory when that is
 * null.
 */
package com.velvelix.driver.utils

import android.content.Context
import android.os.Environment

class SDCardConstants {
    /**
     * 应用自己的图片目录（无需存储权限）
     */
    fun getDir(context: Context): String =
        (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir).absolutePath
}
