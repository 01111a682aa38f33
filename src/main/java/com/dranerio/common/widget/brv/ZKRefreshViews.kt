/*
 * Text-only header and footer for SmartRefreshLayout. The abstract base adds one centered gray
 * TextView, and on each state change it shows the label that textOf gives for the new state. The
 * header maps pull-down states and the footer maps pull-up states. Once setNoMoreData(true) is
 * called, the footer's textOf returns null for every state, so the no-more text stays until
 * setNoMoreData(false).
 */
package com.dranerio.common.widget.brv

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.dranerio.common.utils.getDp
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** A line of text that follows the refresh state. */
abstract class ZKRefreshTextView(context: Context) : SimpleComponent(context, null, 0) {
    protected val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        // 15 dp top and bottom padding, converted with the system density.
        setPadding(0, 15.getDp(), 0, 15.getDp())
    }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    abstract fun textOf(state: RefreshState): String?

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // A null label leaves the current text, so states that a subclass does not list keep the
        // previous label.
        textOf(newState)?.let { textView.text = it }
    }
}

class ZKRefreshHeaderView(context: Context) : ZKRefreshTextView(context), RefreshHeader {
    init {
        // Set at construction because onStateChanged only fires after the first state change.
        textView.text = "下拉刷新"
    }

    override fun textOf(state: RefreshState) = when (state) {
        RefreshState.None, RefreshState.PullDownToRefresh -> "下拉刷新"
        RefreshState.ReleaseToRefresh -> "释放立即刷新"
        RefreshState.RefreshReleased, RefreshState.Refreshing -> "正在刷新..."
        RefreshState.RefreshFinish -> "刷新完成"
        else -> null
    }
}

class ZKLoadMoreFooterView(context: Context) : ZKRefreshTextView(context), RefreshFooter {
    private var noMoreData = false

    init {
        textView.text = "上拉加载更多"
    }

    override fun textOf(state: RefreshState) = if (noMoreData) null else when (state) {
        RefreshState.None, RefreshState.PullUpToLoad -> "上拉加载更多"
        RefreshState.ReleaseToLoad -> "释放立即加载"
        RefreshState.LoadReleased, RefreshState.Loading -> "正在加载..."
        RefreshState.LoadFinish -> "加载完成"
        else -> null
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        textView.text = if (noMoreData) "没有更多了" else "上拉加载更多"
        // Returning true reports that this footer supports the no-more-data state.
        return true
    }
}
