// Stand-in for StateLayout (com.drake.statelayout): global state layouts and the state-change handler, forked shape.
package com.drake.statelayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** Layouts shown for the empty, error and loading states, and the ids that retry. */
object StateConfig {
    @LayoutRes
    var emptyLayout = View.NO_ID

    @LayoutRes
    var errorLayout = View.NO_ID

    @LayoutRes
    var loadingLayout = View.NO_ID

    internal var retryIds = emptyList<Int>()
    internal var loadingBlock: ((View) -> Unit)? = null

    /** Views with these ids in a state layout reload the page when clicked. */
    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids.toList()
    }

    /** Runs with the loading view each time it is shown. */
    fun onLoading(block: (stateLayout: View) -> Unit) {
        loadingBlock = block
    }
}

/**
 * Called after a state layout is shown. statusView and statusImage are the views with ids
 * tv_state and iv_state in that layout, retryView the first retry id found there.
 * The defaults make the status text and image visible.
 */
interface StateChangedHandler {
    fun showEmpty(view: View, layoutId: Int, statusView: TextView, statusImage: ImageView, retryView: View?, extras: Any?) =
        reveal(statusView, statusImage)

    fun showLoading(view: View, layoutId: Int, statusView: TextView, statusImage: ImageView, retryView: View?, extras: Any?) =
        reveal(statusView, statusImage)

    fun showError(view: View, layoutId: Int, statusView: TextView, statusImage: ImageView, retryView: View?, extras: Any?) =
        reveal(statusView, statusImage)
}

private fun reveal(statusView: TextView, statusImage: ImageView) {
    statusView.visibility = View.VISIBLE
    statusImage.visibility = View.VISIBLE
}
