/*
 * Removes the tapped image from the fragment's list and tells the adapter that only that row was
 * removed, using the holder's model position for both steps.
 */
package com.velvelix.driver.ui.fragment

import com.drake.brv.BindingAdapter

class AfterSaleImageDelete(
    private val fragment: AfterSaleDetailsFragment,
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        fragment.imgList.removeAt(holder.modelPosition)
        adapter.notifyItemRemoved(holder.modelPosition)
    }
}
