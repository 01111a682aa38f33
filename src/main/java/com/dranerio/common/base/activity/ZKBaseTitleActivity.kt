/*
 * Wraps each page in a vertical column under a shared TitleView, whose back button finishes the
 * activity and whose right text calls onRightTextClick. The wrapping happens in initView, after
 * DataBindingUtil has already set the page as content. The bound root is therefore moved into the
 * column rather than inflated again.
 */
package com.dranerio.common.base.activity

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.widget.TitleView

/**
 * Puts a TitleView above the page from getLayoutId, then calls customTitleView and onInit
 * (after initParam, before initData and initViewObservable).
 */
abstract class ZKBaseTitleActivity<V : ViewDataBinding, VM : ZKBaseViewModel<*>> : ZKBaseActivity<V, VM>() {

    lateinit var mTitleView: TitleView

    abstract fun getLayoutId(): Int

    abstract fun customTitleView(titleView: TitleView)

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun onRightTextClick() {}

    override fun initContentView(savedInstanceState: Bundle?) = getLayoutId()

    override fun initView(savedInstanceState: Bundle?) {
        val content = findViewById<ViewGroup>(android.R.id.content)
        // The root set by DataBindingUtil.setContentView is child 0 of the content frame; it must
        // be detached before it can be added to the column.
        val page = content.getChildAt(0)
        content.removeView(page)
        mTitleView = TitleView(this, null)
        mTitleView.setOnBackClickListener { finish() }
        mTitleView.setOnRightTextClickListener { onRightTextClick() }
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.addView(mTitleView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Height 0 with weight 1 gives the page all the height left below the title bar.
        column.addView(page, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        content.addView(column, MATCH_PARENT, MATCH_PARENT)
        // mTitleView is assigned only in this method, so subclasses must not read it before
        // initView runs.
        customTitleView(mTitleView)
        onInit(savedInstanceState)
    }
}
