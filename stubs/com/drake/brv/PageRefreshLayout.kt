// Stand-in for BRV (com.drake.brv.PageRefreshLayout): a paging SmartRefreshLayout with state pages, forked shape.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateChangedHandler
import com.drake.statelayout.StateConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent

/**
 * Pages through a list: [refresh] loads page [startIndex] through the onRefresh block, load more
 * raises [index] and runs onLoadMore (or onRefresh when none is set); [addData] puts the page on
 * [rv]'s BindingAdapter. The content child is wrapped in a frame where the state layouts of
 * [StateConfig] are shown over it.
 */
class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    companion object {
        var startIndex = 1
    }

    var index = startIndex

    /** The RecyclerView child, found after inflation. */
    var rv: RecyclerView? = null
        private set

    /** When true, no refresh or load more starts while a page request is still unanswered. */
    var singleMode = false

    var enableLoadMore: Boolean
        get() = mEnableLoadMore
        @JvmName("changeEnableLoadMore") set(value) {
            setEnableLoadMore(value)
        }

    var isEnableLoadMore: Boolean
        get() = enableLoadMore
        @JvmName("changeIsEnableLoadMore") set(value) {
            enableLoadMore = value
        }

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var pending = false
    private var loadingMore = false
    private var stateBox: FrameLayout? = null
    private var stateView: View? = null
    private var stateHandler: StateChangedHandler = object : StateChangedHandler {}

    @LayoutRes
    private var pageEmptyLayout = View.NO_ID

    init {
        setOnRefreshListener { if (!request(false)) finishRefresh() }
        setOnLoadMoreListener { if (!request(true)) finishLoadMore() }
    }

    override fun onFinishInflate() {
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshComponent }
        if (content != null) {
            rv = content as? RecyclerView
            val i = indexOfChild(content)
            val params = content.layoutParams
            removeViewAt(i)
            stateBox = FrameLayout(context).also {
                it.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                addView(it, i, params)
            }
        }
        super.onFinishInflate()
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    fun setEmptyLayout(@LayoutRes layout: Int) {
        pageEmptyLayout = layout
    }

    fun setStateChangedHandler(handler: StateChangedHandler) {
        stateHandler = handler
    }

    /** Loads the first page again. */
    fun refresh() {
        request(false)
    }

    private fun request(more: Boolean): Boolean {
        val block = (if (more) loadMoreBlock ?: refreshBlock else refreshBlock) ?: return false
        if (singleMode && pending) return false
        if (more) index++ else index = startIndex
        loadingMore = more
        pending = true
        block(this)
        return true
    }

    /**
     * The first page replaces the models (an empty one shows the empty state), later pages are
     * appended. hasMore decides whether load more may follow.
     */
    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        // Takes the adapter only from the RecyclerView child and calls hasMore with no page
        // argument. BRV's addData also accepts an adapter parameter and passes the page's list to
        // hasMore.
        val adapter = checkNotNull(rv) { "PageRefreshLayout has no RecyclerView child" }.bindingAdapter
        if (index == startIndex) {
            adapter.models = data
            if (data.isNullOrEmpty()) {
                showEmpty()
                return
            }
        } else {
            adapter.addModels(data)
        }
        showContent(adapter.hasMore())
    }

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finishPage(true, hasMore)
        switchState(View.NO_ID, tag, null)
    }

    fun showEmpty(tag: Any? = null) {
        finishPage(true, false)
        val layout = if (pageEmptyLayout != View.NO_ID) pageEmptyLayout else StateConfig.emptyLayout
        switchState(layout, tag, StateChangedHandler::showEmpty)
    }

    /** A failed load more only stops the footer, unless forced; otherwise the error state shows. */
    fun showError(tag: Any? = null, force: Boolean = false) {
        val more = loadingMore
        finishPage(false, true)
        if (more && !force) return
        switchState(StateConfig.errorLayout, tag, StateChangedHandler::showError)
    }

    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        switchState(StateConfig.loadingLayout, tag, StateChangedHandler::showLoading)
        stateView?.let { StateConfig.loadingBlock?.invoke(it) }
        if (refresh) refresh()
    }

    private fun finishPage(success: Boolean, hasMore: Boolean) {
        pending = false
        if (loadingMore) {
            loadingMore = false
            finishLoadMore(0, success, success && !hasMore)
        } else {
            finishRefresh(success)
            if (success) setNoMoreData(!hasMore)
        }
    }

    private fun switchState(
        @LayoutRes layout: Int,
        tag: Any?,
        call: (StateChangedHandler.(View, Int, TextView, ImageView, View?, Any?) -> Unit)?
    ) {
        val box = stateBox ?: return
        stateView?.let(box::removeView)
        stateView = null
        // A state layout left at View.NO_ID, as StateConfig starts out, makes this stub show the
        // content again. StateLayout instead throws a Resources.NotFoundException for a state
        // whose layout is not set.
        if (layout == View.NO_ID || call == null) {
            rv?.visibility = VISIBLE
            return
        }
        val view = LayoutInflater.from(context).inflate(layout, box, false)
        box.addView(view)
        stateView = view
        rv?.visibility = INVISIBLE
        val retry = StateConfig.retryIds.mapNotNull { view.findViewById<View?>(it) }
        for (v in retry) v.setOnClickListener { showLoading() }
        val text = view.findNamed<TextView>("tv_state")
        val image = view.findNamed<ImageView>("iv_state")
        if (text != null && image != null) stateHandler.call(view, layout, text, image, retry.firstOrNull(), tag)
    }

    private fun <V : View> View.findNamed(name: String): V? {
        val id = resources.getIdentifier(name, "id", context.packageName)
        return if (id == 0) null else findViewById(id)
    }
}
