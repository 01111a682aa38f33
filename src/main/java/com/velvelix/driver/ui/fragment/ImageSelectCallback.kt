/*
 * Receives the picture-selection result and replaces the fragment's imgList with it. It then
 * re-adds an empty LocalMedia at the end as the add-image placeholder before refreshing the whole
 * grid.
 */
package com.velvelix.driver.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.velvelix.driver.R

/**
 * 回调监听
 */
internal class ImageSelectCallback(private val fragment: ExceptionDetailsFragment) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        fragment.imgList.clear()
        if (result != null && result.isNotEmpty()) {
            fragment.imgList.addAll(result)
        }
        // The placeholder is added even on a null or empty result, so the grid always keeps its
        // add cell.
        fragment.imgList.add(LocalMedia())
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_img)
            .bindingAdapter.notifyDataSetChanged()
    }

    override fun onCancel() {

    }

}
