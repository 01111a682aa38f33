// Stand-in for the picture library's SdkVersionUtils: Android version checks.
package com.luck.picture.lib.tools

import android.os.Build

object SdkVersionUtils {
    @JvmStatic
    fun checkedAndroid_Q() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
