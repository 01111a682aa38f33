/*
 * Removes the tapped image from the fragment's imgList and tells the adapter which row went away,
 * so only that row is refreshed.
 */
package com.velvelix.driver.ui.fragment

import com.drake.brv.BindingAdapter

internal class ImageDeleteHandler(private val fragment: ExceptionDetailsFragment, private val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        fragment.imgList.removeAt(holder.modelPosition)
        adapter.notifyItemRemoved(holder.modelPosition)
    }

}
