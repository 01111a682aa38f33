/*
 * Receives the picker's selection, replaces the fragment's image list with it, and redraws the
 * whole image grid.
 */
package com.velvelix.driver.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.velvelix.driver.R

class AfterSaleImageResultCallback(
    private val fragment: AfterSaleDetailsFragment
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>?) {
        fragment.imgList.clear()
        if (!result.isNullOrEmpty()) {
            fragment.imgList.addAll(result)
        }
        // An empty LocalMedia is always appended last, even when nothing was picked, so the grid
        // keeps its trailing add cell.
        fragment.imgList.add(LocalMedia())
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_img)
            .bindingAdapter.notifyDataSetChanged()
    }

    override fun onCancel() {
    }
}
