/*
 * Handles a tap in the image grid: the last cell opens multi-picture selection with the current
 * images passed along, and any other cell opens a preview at that position.
 */
package com.velvelix.driver.ui.fragment

import com.drake.brv.BindingAdapter
import com.luck.picture.ZKPicturePreviewTools
import com.dranerio.common.utils.SelectPictureUtils

internal class ImageClickHandler(private val fragment: ExceptionDetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The last entry is the "add image" placeholder
        val sendList = ArrayList(fragment.imgList)
        // Dropping the trailing placeholder leaves only real images, so with imgList [a, b, add]
        // the preview gets [a, b].
        sendList.removeAt(sendList.size - 1)
        if (holder.modelPosition == fragment.imgList.size - 1) {
            SelectPictureUtils.selectMultiple(
                fragment.mActivity, 0, null,
                ImageSelectCallback(fragment), sendList
            )
        } else {
            ZKPicturePreviewTools().setSelectList(sendList)
                .setSelectPicPos(holder.modelPosition)
                .show(fragment.mActivity)
        }
    }
}
