/*
 * ZKBrv is a FrameLayout that inflates a PageRefreshLayout wrapping a RecyclerView and configures
 * refresh, load-more, the "no more" text and header mode from XML attributes. Its layout helpers
 * pass their arguments to the BRV extension functions, and every data method then reads and edits
 * the models of rv's BindingAdapter. Incoming pages go through successBlock, which adds marker
 * rows: a header on the first page, and a footer once nothing more is left. loadSuccessData wraps
 * successBlock: it strips the trailing keyboard placeholder, appends the page, then lets
 * refreshKeyboardStatus re-add or remove the placeholder according to isKeyboardStatus.
 */
package com.dranerio.common.widget.brv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.brv.utils.staggered
import com.drake.statelayout.StateChangedHandler
import com.dranerio.common.R
import com.dranerio.core.http.httpbase.exception.AppException

class ZKBrv @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both lateinit views are assigned in createView during init, so they are set once the
     * constructor returns.
     */
    lateinit var rv: RecyclerView
    lateinit var page: PageRefreshLayout

    //是否是头部
    private var isHeader = false


    /**
     * Setting this flag alone changes nothing. It takes effect on the next refreshKeyboardStatus
     * call, which appends an AdapterViewTypeNull row when the flag is true and removes it when
     * false.
     */
    var isKeyboardStatus = false

    //高度
    @Px
    private var nullViewHeight = 0

    /**
     * Text bound into footer rows by the full linear setup. The Brv_noMoreText attribute can
     * replace it.
     */
    private var noMoreText = "没有更多了"


    val modelsCount: Int
        get() = rv.bindingAdapter.modelCount

    /**
     * reified T makes the `is T` check possible at runtime. For example, models [Header, a, b,
     * Footer] with T = AdapterViewTypeHeaderView give 1, and null models give 0.
     */
    inline fun <reified T> dataCount(): Int {
        val list = bindingAdapter.models
        return list?.count { it is T } ?: 0
    }


    val bindingAdapter: BindingAdapter
        get() = rv.bindingAdapter


    /**
     * Current page number tracked by the PageRefreshLayout. setNewModels and initFirstPage reset
     * it to PageRefreshLayout.startIndex.
     */
    val index: Int
        get() = page.index


    init {
        createView(context, attrs, defStyleAttr)
    }

    /**
     * 创建view
     */
    private fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // attachToRoot is true, so the returned view is this FrameLayout, and findViewById
        // searches the inflated children.
        val view: View = LayoutInflater.from(context).inflate(R.layout.module_common_brv_layout, this, true)
        rv = view.findViewById(R.id.rv)
        page = view.findViewById(R.id.page)
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ZKBrv)
        // Defaults when the attributes are absent: pull-to-refresh on, load-more off, header mode
        // off.
        page.setEnableRefresh(typedArray.getBoolean(R.styleable.ZKBrv_Brv_enableRefresh, true))
        page.setEnableLoadMore(typedArray.getBoolean(R.styleable.ZKBrv_Brv_enableLoadMore, false))
        isHeader = typedArray.getBoolean(R.styleable.ZKBrv_Brv_isHeaderView, false)
        // Falls back to the app_keyboard_height dimension when Brv_nullViewHeight is not set.
        nullViewHeight = typedArray.getDimensionPixelSize(
            R.styleable.ZKBrv_Brv_nullViewHeight,
            context.resources.getDimensionPixelSize(R.dimen.app_keyboard_height)
        )
        // hasValue keeps the default text when the attribute is missing. The elvis operator covers
        // a declared value that still reads as null.
        if (typedArray.hasValue(R.styleable.ZKBrv_Brv_noMoreText)) {
            noMoreText = typedArray.getString(R.styleable.ZKBrv_Brv_noMoreText) ?: "没有更多了"
        }
        // The TypedArray must be recycled only after the last read above.
        typedArray.recycle()
        //默认状态处理
        page.setStateChangedHandler(object : StateChangedHandler {
            // super runs first, and then the text, image and hidden retry button overwrite
            // whatever the default handler set.
            override fun showEmpty(
                view: View,
                layoutId: Int,
                statusView: TextView,
                statusImage: ImageView,
                retryView: View?,
                extras: Any?
            ) {
                super.showEmpty(view, layoutId, statusView, statusImage, retryView, extras)
                statusView.text = context.getString(R.string.label_no_content)
                statusImage.setImageResource(R.drawable.ic_empty_data)
                retryView?.visibility = GONE
            }

            // Does not call super. It only hides the status text and retry view, and leaves the
            // image and the rest of the state view as they are.
            override fun showLoading(
                view: View,
                layoutId: Int,
                statusView: TextView,
                statusImage: ImageView,
                retryView: View?,
                extras: Any?
            ) {
                if (statusView.isVisible) {
                    statusView.isVisible = false
                }
                if (retryView?.isVisible == true) {
                    retryView.isVisible = false
                }
            }

            // Unlike showEmpty, the retry view is made visible so the user can trigger a reload
            // after a server error.
            override fun showError(
                view: View,
                layoutId: Int,
                statusView: TextView,
                statusImage: ImageView,
                retryView: View?,
                extras: Any?
            ) {
                super.showError(view, layoutId, statusView, statusImage, retryView, extras)
                statusView.text = context.getString(R.string.server_error)
                statusImage.setImageResource(R.drawable.ic_empty_data)
                retryView?.visibility = VISIBLE
            }
        })
    }

    /**
     * 防止滑出
     */
    @SuppressLint("ClickableViewAccessibility")
    fun rvAddOnItemTouchListener(editText: EditText) {
        // Each call adds another listener. On every touch-down inside the list, the editText's
        // focus is cleared and requested again. Returning false never intercepts, so scrolling and
        // item clicks still reach the RecyclerView.
        rv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    editText.clearFocus()
                    editText.isFocusable = true //设置输入框可聚集
                    editText.isFocusableInTouchMode = true //设置触摸聚焦
                    editText.requestFocus() //请求焦点
                    editText.findFocus() //获取焦点
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    /**
     * 滚动停止时回调顶部完全可见的位置
     */
    fun rvGetTopPositionOnScrollListener(block: ((Int, View) -> Unit)? = null){
        // Fires only when scrolling settles to idle. Layout managers that are not
        // LinearLayoutManager, such as the staggered one, return early. GridLayoutManager extends
        // LinearLayoutManager, so grids are reported. The position is RecyclerView.NO_POSITION
        // (-1) when no item is fully visible.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val topPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                            ?: return
                    block?.invoke(topPosition, recyclerView)
                }
            }
        })
    }


    /**
     * Linear布局
     */
    fun linear(
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false,
        scrollEnabled: Boolean = true,
        stackFromEnd: Boolean = false,
        block: RecyclerView.() -> Unit
    ): ZKBrv {
        // block runs with the RecyclerView as receiver, after the LinearLayoutManager is set.
        rv.linear(
            orientation,
            reverseLayout,
            scrollEnabled,
            stackFromEnd
        ).apply(block)
        return this
    }

    fun linearSetup(
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false,
        scrollEnabled: Boolean = true,
        stackFromEnd: Boolean = false,
        block: BindingAdapter.() -> Unit
    ): ZKBrv {
        // Sets only the layout manager and adapter, with no footer type or footer binding. Rows
        // that successBlock appends need their type registered inside block.
        rv.linear(
            orientation,
            reverseLayout,
            scrollEnabled,
            stackFromEnd
        ).setup {
            block()
        }
        return this
    }

    fun linear(
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false,
        scrollEnabled: Boolean = true,
        stackFromEnd: Boolean = false,
        setup: BindingAdapter.() -> Unit,
        onBind: BindingAdapter.BindingViewHolder.() -> Unit,
        blockClick: (BindingAdapter.() -> Unit),
    ): ZKBrv {
        // Passes blockOnCreate = null so the full overload skips per-holder creation work.
        linear(
            orientation,
            reverseLayout,
            scrollEnabled,
            stackFromEnd,
            setup,
            blockOnCreate = null,
            onBind,
            blockClick
        )
        return this
    }

    fun linear(
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false,
        scrollEnabled: Boolean = true,
        stackFromEnd: Boolean = false,
        blockAddType: BindingAdapter.() -> Unit,
        blockOnCreate: (BindingAdapter.BindingViewHolder.(viewType: Int) -> Unit)?,
        blockOnBind: BindingAdapter.BindingViewHolder.() -> Unit,
        blockClick: (BindingAdapter.() -> Unit),
    ): ZKBrv {
        // Order matters: caller types are registered first, then the footer type, clicks, onCreate
        // and onBind. Header and placeholder models are not registered here, so blockAddType has
        // to cover them when header mode or isKeyboardStatus is used.
        rv.linear(orientation, reverseLayout, scrollEnabled, stackFromEnd).setup {
            blockAddType()
            // The "no more" row that successBlock appends.
            addType<AdapterViewTypeFooterView>(android.R.layout.simple_list_item_1)
            blockClick()
            onCreate {
                blockOnCreate?.invoke(this, it)
            }
            onBind {
                // Footer rows are bound here with noMoreText and never reach blockOnBind. Every
                // other model, headers and placeholders included, goes to blockOnBind.
                if (getModel<Any?>() is AdapterViewTypeFooterView) findView<TextView>(android.R.id.text1).text = noMoreText
                else blockOnBind.invoke(this)
            }
        }
        return this
    }


    /**
     * Grid布局
     */
    fun grid(
        spanCount: Int = 1,
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false,
        scrollEnabled: Boolean = true,
        block: RecyclerView.() -> Unit
    ): ZKBrv {
        // spanCount defaults to 1, which behaves like a single column (or a single row when
        // horizontal).
        rv.grid(spanCount, orientation, reverseLayout, scrollEnabled).apply(block)
        return this
    }

    fun grid(
        spanCount: Int = 1,
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false,
        scrollEnabled: Boolean = true,
        blockAddType: BindingAdapter.() -> Unit,
        blockOnBind: BindingAdapter.BindingViewHolder.() -> Unit,
        blockClick: (BindingAdapter.() -> Unit),
    ): ZKBrv {
        // Unlike the full linear overload, this one registers only the caller's types and binds
        // every row, footer included, through blockOnBind.
        rv.grid(spanCount, orientation, reverseLayout, scrollEnabled).setup {
            blockAddType()
            blockClick()
            onBind {
                blockOnBind.invoke(this)
            }
        }
        return this
    }
    /**
     * StaggeredGrid布局
     */
    fun staggered(
        spanCount: Int,
        @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false,
        scrollEnabled: Boolean = true,
        block: RecyclerView.() -> Unit
    ): ZKBrv {
        rv.staggered(spanCount, orientation, reverseLayout, scrollEnabled).apply(block)
        return this
    }

    /************ 基础方法 ***********/
    /**
     * page配置
     */
    fun pageSetup(block: PageRefreshLayout.(BindingAdapter?) -> Unit): ZKBrv {
        // Passes the adapter of the RecyclerView that PageRefreshLayout itself holds. It is null
        // when page has no rv.
        page.block(page.rv?.bindingAdapter)
        return this
    }

    /**
     * 追加数据(可以指定滑动加载更多规则，如限定一次加载几条之后判断)
     */
    fun addData(
        data: List<Any?>?,
        hasMore: BindingAdapter.() -> Boolean = { false },
    ) {
        // The page evaluates hasMore with the adapter as receiver. The default { false } marks the
        // list as finished after this batch.
        page.addData(data, hasMore = hasMore)
    }

    /**
     * 设置新数据(可以指定滑动加载更多规则，如限定一次加载几条之后判断)
     */
    fun setNewModels(
        models: List<Any?>?,
        hasMore: BindingAdapter.() -> Boolean = { false },
    ) {
        // Clearing the models and resetting the index makes this a first-page load. For example,
        // in header mode [a, b] becomes [Header, a, b], and null or empty input becomes [Header]
        // alone.
        bindingAdapter.models = null
        val list = mutableListOf<Any?>()
        page.index = PageRefreshLayout.startIndex
        if (isHeader) {
            list.add(AdapterViewTypeHeaderView())
            if (!models.isNullOrEmpty()) {
                list.addAll(models)
            }
            page.addData(list, hasMore = hasMore)
        } else {
            page.addData(models, hasMore = hasMore)
        }
    }

    /**
     * True until the page advances past startIndex, for example after a load-more.
     */
    val isFirstPage: Boolean
        get() = page.index == PageRefreshLayout.startIndex

    /**
     * 初始化为第一页
     */
    fun initFirstPage() {
        page.index = PageRefreshLayout.startIndex
    }

    /**
     * 刷新数据
     */
    fun notifyDataSetChanged() {
        // Rebinds every row. Prefer the item-level notifications used by the add and remove
        // methods when only one row changes.
        rv.bindingAdapter.notifyDataSetChanged()
    }

    /**
     * 滚动
     */
    fun smoothScrollToPosition(position: Int) {
        rv.smoothScrollToPosition(position)
    }

    /**
     * 滚动
     */
    fun smoothScrollBy(x: Int, y: Int) {
        rv.smoothScrollBy(x, y)
    }


    /**
     * 显示具体业务内容界面
     * @param hasMore 表明是否还有更多页数, 可传可不传
     */
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        // hasMore tells the page whether load-more may still trigger. tag is passed through to the
        // page.
        page.showContent(hasMore, tag)
    }

    /**
     * 正在加载中
     * @param refresh 是否需要刷新
     */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        // refresh = true also starts the page's refresh behaviour, not just the loading view.
        page.showLoading(tag, refresh)
    }

    /**
     * 加载失败
     */
    fun showError(tag: Any? = null, force: Boolean = false) {
        // force is passed through to the page, which decides whether to show the error view when
        // content is already shown.
        page.showError(tag, force)
    }

    /**
     * 显示空布局
     */
    fun showEmpty(tag: Any? = null) {
        page.showEmpty(tag)
    }

    /**
     * 加载成功数据处理
     */
    fun <T : Any?> successBlock(data: List<T>?, isMore: Boolean, isFooterView: Boolean = true) {
        // Header is added only on page 1 and only with data. Footer is added when nothing more is
        // left.
        val list = mutableListOf<Any?>()
        // Worked cases: on the first page in header mode, data [a, b] with isMore false gives
        // [Header, a, b, Footer]. On a later page, empty data with isMore false gives [Footer]. On
        // the first page, empty data gives an empty list.
        if (!data.isNullOrEmpty()) {
            if (isHeader && page.index == PageRefreshLayout.startIndex) {
                list.add(AdapterViewTypeHeaderView())
            }
            list.addAll(data)
            if (!isMore && isFooterView) {
                list.add(AdapterViewTypeFooterView())
            }
        } else if (page.index > PageRefreshLayout.startIndex && !isMore && isFooterView) {
            list.add(AdapterViewTypeFooterView())
        }
        // The lambda reports isMore back to the page. Turning off load-more next stops further
        // load-more once the server says nothing is left.
        addData(list) { isMore }
        page.setEnableLoadMore(isMore)
    }

    fun <T : Any?> loadSuccessData(
        list: List<T>?,
        isMore: Boolean,
        isFooterView: Boolean = true
    ) {
        // The trailing placeholder is dropped before appending, so the new page is not placed
        // after it. refreshKeyboardStatus puts it back at the end afterwards.
        val modelList = bindingAdapter.models
        if (!modelList.isNullOrEmpty() && bindingAdapter.models!!.last() is AdapterViewTypeNull) {
            bindingAdapter.models =
                bindingAdapter.models!!.dropLast(1)
        }
        successBlock(list, isMore, isFooterView)
        refreshKeyboardStatus()
    }

    /**
     * Returns true only when a placeholder was appended. It returns false for empty or non-mutable
     * models, after a removal, and when nothing changed.
     */
    fun refreshKeyboardStatus(): Boolean {
        if (bindingAdapter.models.isNullOrEmpty()) {
            return false
        }
        // The safe cast skips edits when the adapter holds a read-only list, since edits go in
        // place on the adapter's own list.
        val list = (bindingAdapter.models as? MutableList) ?: return false
        if (isKeyboardStatus) {
            if (list.last() !is AdapterViewTypeNull) {
                list.add(AdapterViewTypeNull())
                bindingAdapter.notifyItemInserted(list.size - 1)
                return true
            }
        } else if (list.last() is AdapterViewTypeNull) {
            list.removeLast()
            // After removal the size equals the removed index.
            bindingAdapter.notifyItemRemoved(list.size)
        }
        return false
    }

    /**
     * Unlike removeItemBean, this has no empty check. An out-of-range position makes removeAt
     * throw.
     */
    fun removeItem(position: Int): Boolean {
        val list = (bindingAdapter.models as? MutableList) ?: return false
        list.removeAt(position)
        bindingAdapter.notifyItemRemoved(position)
        return true
    }


    /**
     * Returns false when models are null or empty, so this cannot add the first item. With no
     * index, [a, b, Footer] becomes [a, b, x, Footer] and notifies position 2. A given insertIndex
     * is used exactly, even past a footer.
     */
    fun addItemBean(itemBean: Any, insertIndex: Int? = null): Boolean {
        if (bindingAdapter.models.isNullOrEmpty()) {
            return false
        }
        val list = (bindingAdapter.models as? MutableList) ?: return false
        // With no index given, insert before a trailing footer so the footer stays last.
        if (insertIndex == null && list.last() is AdapterViewTypeFooterView) {
            val index = list.size - 1
            list.add(index, itemBean)
            bindingAdapter.notifyItemInserted(index)
        } else {
            if (insertIndex != null) {
                list.add(insertIndex, itemBean)
            } else {
                list.add(itemBean)
            }
            bindingAdapter.notifyItemInserted(insertIndex ?: (list.size - 1))
        }
        return true
    }

    /**
     * Like removeItem, but returns false instead of throwing when models are null or empty. An
     * out-of-range index still throws.
     */
    fun removeItemBean(index: Int): Boolean {
        if (bindingAdapter.models.isNullOrEmpty()) {
            return false
        }
        val list = (bindingAdapter.models as? MutableList) ?: return false
        list.removeAt(index)
        bindingAdapter.notifyItemRemoved(index)
        return true
    }


    /**
     * Marker model that setNewModels and successBlock put first in header mode. The caller
     * registers its layout.
     */
    class AdapterViewTypeHeaderView

    /**
     * Marker model for the "no more" row that successBlock appends and addItemBean keeps last.
     */
    class AdapterViewTypeFooterView

    //键盘弹出时追加在列表末尾的占位项
    class AdapterViewTypeNull

    /**
     * Inner class, so it needs a ZKBrv instance. Each onX method stores its lambda in the matching
     * var and replaces any earlier one, and the holder invokes them through these nullable vars.
     */
    inner class BrvResultCallBack<T> {
        /**
         * Receives the result together with an extra value. Its lambda type returns Unit?, while
         * onSuccessExtra accepts one that returns Unit.
         */
        var successExtra: ((T?, extra: Any?) -> Unit?)? = null

        fun onSuccess(call: ((T?) -> Unit)) {
            success = call
        }

        fun onSuccessExtra(call: ((T?, extra: Any?) -> Unit)) {
            successExtra = call
        }

        var success: ((T?) -> Unit)? = null
        var failed: ((exception: AppException?) -> Unit)? = null

        fun onFailed(call: ((exception: AppException?) -> Unit)) {
            failed = call
        }

        var loading: ((Boolean?) -> Unit)? = null

        fun onLoading(call: ((Boolean?) -> Unit)) {
            loading = call
        }

        var init: (() -> Unit)? = null

        fun onInit(call: (() -> Unit)) {
            init = call
        }
    }

}
