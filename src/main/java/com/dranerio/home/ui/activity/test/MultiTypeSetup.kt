/*
 * Registers one item layout per model class on a BRV BindingAdapter. The object is passed to
 * setup() as a function, so the adapter renders TestModel.Row and TwoSpanModel rows with their own
 * layouts.
 */
package com.dranerio.home.ui.activity.test

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dranerio.common.widget.brv.TestModel
import com.dranerio.home.R
import com.dranerio.home.bean.TwoSpanModel

internal object MultiTypeSetup : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(bindingAdapter: BindingAdapter, recyclerView: RecyclerView) {
        bindingAdapter.addType<TestModel.Row>(R.layout.item_multi_type_simple)
        bindingAdapter.addType<TwoSpanModel>(R.layout.item_multi_type_two_span)
    }
}
