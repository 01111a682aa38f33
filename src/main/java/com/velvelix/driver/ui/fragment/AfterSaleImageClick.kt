/*
 * Handles a tap on an image cell. Tapping the last cell opens the multi-picture picker; tapping
 * any other cell opens a preview at that position.
 */
package com.velvelix.driver.ui.fragment

import com.drake.brv.BindingAdapter
import com.luck.picture.ZKPicturePreviewTools
import com.luck.picture.lib.entity.LocalMedia
import com.dranerio.common.utils.SelectPictureUtils

class AfterSaleImageClick(
    private val fragment: AfterSaleDetailsFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, pos: Int) {
        val selectList = mutableListOf<LocalMedia>()
        selectList.addAll(fragment.imgList)
        // The last list entry is the add cell, so it is dropped before the list goes to the picker
        // or the preview.
        selectList.removeAt(selectList.size - 1)
        if (holder.modelPosition == fragment.imgList.size - 1) {
            SelectPictureUtils.selectMultiple(
                fragment.mActivity,
                0,
                null,
                AfterSaleImageResultCallback(fragment),
                selectList
            )
        } else {
            ZKPicturePreviewTools()
                .setSelectList(selectList)
                .setSelectPicPos(holder.modelPosition)
                .show(fragment.mActivity)
        }
    }
}
