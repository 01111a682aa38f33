package com.velvelix.driver.ui.fragment

import com.drake.brv.BindingAdapter

/**
 * Item click handler that ignores every tap on the list.
 */
object InitData4ClickNoop : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
    }
}
