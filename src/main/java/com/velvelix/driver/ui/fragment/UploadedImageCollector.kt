/*
 * Records each finished image upload: the returned path, prefixed with the dev host, is appended
 * to the fragment's imgListTemp after the response fields are logged.
 */
package com.velvelix.driver.ui.fragment

import android.util.Log
import com.velvelix.driver.bean.ImgBean
import com.dranerio.common.constant.ZKConstant

class UploadedImageCollector(private val fragment: AfterSaleDetailsFragment) :
    (ImgBean) -> Unit {
    override fun invoke(data: ImgBean) {
        Log.i("info", "data:${data.data}")
        Log.i("info", "description:${data.description}")
        Log.i("info", "message:${data.message}")
        if (fragment.imgListTemp == null || fragment.imgListTemp!!.isEmpty()) {
            // A null or empty list starts fresh; every entry is the full host plus the path.
            fragment.imgListTemp = mutableListOf(
                ZKConstant.ZKHost.DEV_HOST + data.data
            )
        } else {
            fragment.imgListTemp!!.add(
                ZKConstant.ZKHost.DEV_HOST + data.data
            )
        }
        // Only imgListTemp is written here; imgList is logged beside it for comparison.
        Log.i("info", "imgList:${fragment.imgList}")
        Log.i("info", "imgListTemp:${fragment.imgListTemp}")
    }
}
