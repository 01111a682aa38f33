/*
 * A single shared function value that takes a BindingAdapter row holder and position and does
 * nothing.
 */
package com.velvelix.driver.ui.fragment

import com.drake.brv.BindingAdapter

object IgnoreItemClick : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
    }
}
