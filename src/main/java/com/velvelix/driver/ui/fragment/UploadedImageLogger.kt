/*
 * Writes the fields of an uploaded ImgBean and the fragment's imgList and imgListTemp to the info
 * log under the tag "info", and changes no state.
 */
package com.velvelix.driver.ui.fragment

import android.util.Log
import com.velvelix.driver.bean.ImgBean

internal class UploadedImageLogger(private val fragment: ExceptionDetailsFragment) : (ImgBean) -> Unit {
    override fun invoke(bean: ImgBean) {
        Log.i("info", "data:${bean.data}")
        Log.i("info", "description:${bean.description}")
        Log.i("info", "message:${bean.message}")
        Log.i("info", "imgList:${fragment.imgList}")
        Log.i("info", "imgListTemp:${fragment.imgListTemp}")
    }
}
