/*
 * Feeds the output of a custom numeric keyboard dialog into a set of registered TextViews, which
 * are blocked from the system keyboard. Each view is stored in a map under an integer index that
 * is also written to its tag. Clicking a view sets editIndex and opens the single shared dialog.
 * The dialog's callback writes the number into the view at editIndex, steps editIndex to the next
 * key in a loop, or calls submit. Highlighting toggles the selected and focusable state of the
 * active view (and its parent when isParentView), and with a RecyclerView the list is scrolled
 * towards that view.
 */
package com.cylevik.phonelive.utils

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvelix.driver.utils.DialogUtils
import com.dranerio.common.utils.singleClick

/**
 * 科号操作类 建议使用方式：
 * ZKKeyboardNumDeal(this).apply{
 *      addView(findViewById(R.id.et1),0)
 *      addView(findViewById(R.id.et2),1) }
 */

open class ZKKeyboardNumDeal(
    internal var context: Context,//必要 用于科号弹窗显示
    private val isParentView: Boolean = false,
    internal var recyclerView: RecyclerView? = null,
    //非必要
    internal var isNextDisplay: Boolean = true,//是否有下一个按钮
    internal var blockKeyboardStatus: (isShow: Boolean, view: ZKKeyboardNumDeal) -> Unit = { _, _ -> },//键盘显示状态回调
    internal var blockRefresh: () -> Unit = {},
) {
    // The argument types match the constructor below, so this passes isParentView as false, a null
    // recyclerView and isNextDisplay as true.
    constructor(
        context: Context,
        blockKeyboardStatus: (isShow: Boolean, view: ZKKeyboardNumDeal) -> Unit = { _, _ -> },
        blockRefresh: () -> Unit = {},
    ) : this(context, false, blockKeyboardStatus, blockRefresh)

    constructor(
        context: Context,
        isParentView: Boolean,
        blockKeyboardStatus: (isShow: Boolean, view: ZKKeyboardNumDeal) -> Unit = { _, _ -> },
        blockRefresh: () -> Unit = {},
    ) : this(context, isParentView, null, true, blockKeyboardStatus, blockRefresh)

    constructor(
        context: Context,
        isParentView: Boolean = false,
        recyclerView: RecyclerView? = null,
        blockKeyboardStatus: (isShow: Boolean, view: ZKKeyboardNumDeal) -> Unit = { _, _ -> },
        blockRefresh: () -> Unit = {},
    ) : this(context, isParentView, recyclerView, true, blockKeyboardStatus, blockRefresh)

    // Created on the first showKeyboardDialog call and reused for every later view.
    private var dialogKeyboard: Dialog? = null
    // Keys can have gaps, since callers may pass any position, so stepping and clamping use the
    // map's max and min keys.
    private val listView = hashMapOf<Int, TextView>()
    // Stays -1 until a view is clicked, so setText and getCurView find no view before then.
    internal var editIndex = -1
    // When block is given, it receives a callback that opens the dialog, so the caller chooses
    // when to open it or whether to open it at all.
    fun addView(
        textView: TextView,
        position: Int? = null,
        block: ((() -> Unit) -> Unit)?
    ) {
        // With no position the view is appended after the highest key, and an existing position
        // replaces the view already stored there.
        val realIndex = position ?: ((listView.keys.maxOrNull() ?: -1) + 1)
        setNullKeyListener(textView)
        textView.tag = realIndex
        listView[realIndex] = textView
        textView.singleClick {
            editIndex = textView.tag as Int
            if (block != null) {
                block.invoke { showKeyboardDialog(textView) }
            } else {
                showKeyboardDialog(textView)
            }
        }
    }


    // Clicking runs the handler set in addView, which sets editIndex and opens the keyboard; an
    // unknown index returns null and does nothing.
    fun clickIndex(index: Int): TextView? {
        if (!listView.containsKey(index)) {
            return null
        }
        listView[index]?.callOnClick()
        return listView[index]
    }

    // With isParentView this returns the view's parent, and the cast throws if that parent is not
    // a View.
    fun getCurView(): View? {
        val view = listView[editIndex] ?: return null
        if (isParentView) {
            return view.parent as View
        }
        return view
    }


    // Does nothing when no view is registered under editIndex.
    open fun setText(value: String) {
        listView[editIndex]?.text = value
    }

    open fun refreshBgUI(textView: TextView?, isResult: Boolean) {
        if (recyclerView != null) {
            refreshRecyclerBgUI(textView, isResult)
        } else {
            refreshViewBgUI(textView, isResult)
        }
    }

    // Selected and focusable change together, and the parent mirrors them when isParentView is
    // set.
    open fun refreshViewBgUI(textView: TextView?, isResult: Boolean) {
        if (textView != null) {
            textView.isSelected = isResult
            textView.isFocusable = isResult
            if (isParentView) {
                (textView.parent as View).isSelected = isResult
                (textView.parent as View).isFocusable = isResult
            }
        }
    }

    // Deselecting never scrolls; only a highlight request moves the list.
    open fun refreshRecyclerBgUI(textView: TextView?, isResult: Boolean) {
        if (recyclerView != null) {
            if (!isResult) {
                return refreshViewBgUI(textView, false)
            }
            textView?.apply {
                // When editIndex is 0 but this view's tag differs, the list scrolls to the top and
                // the view at index 0 is highlighted 500 ms later instead of this one.
                if (editIndex == 0 && (tag as Int) != editIndex) {
                    recyclerView!!.smoothScrollToPosition(0)
                    recyclerView!!.postDelayed({ refreshViewBgUI(listView[editIndex], true) }, 500)
                    return
                }
                refreshViewBgUI(this, true)
                // Stays 0 unless getWindow is overridden; then the field is scrolled towards
                // mid-window.
                var allHeight = 0
                getWindow()?.apply {
                    allHeight = decorView.height / 2
                }

                val location = IntArray(2)
                if (isParentView) {
                    (parent as View).getLocationInWindow(location)
                } else {
                    getLocationInWindow(location)
                }
                // Scrolls by the view's window y minus allHeight; for example, y 900 with
                // allHeight 600 scrolls 300 px down, and with allHeight 0 it scrolls by the full
                // 900.
                recyclerView!!.smoothScrollBy(10, (location[1] - allHeight))
            }
        }
    }

    // Returning null leaves allHeight at 0 in refreshRecyclerBgUI.
    open fun getWindow(): Window? {
        return null
    }

    // Hook run by the dialog callback's branch 1; it does nothing unless overridden.
    open fun submit() {
    }

    fun addView(
        textView: TextView,
        position: Int? = null,
    ) {
        val realIndex = position ?: ((listView.keys.maxOrNull() ?: -1) + 1)
        setNullKeyListener(textView)
        textView.tag = realIndex
        listView[realIndex] = textView
        // Unlike the other overload, this always opens the dialog and passes it the clicked view
        // as `it`.
        textView.singleClick {
            editIndex = textView.tag as Int
            showKeyboardDialog(it)
        }
    }


    private fun setNullKeyListener(textView: TextView) {
        // 屏蔽系统键盘输入
        textView.keyListener = object : KeyListener {
            // TYPE_NULL stops the soft keyboard from being requested for the view, and the
            // handlers returning false leave key events unconsumed.
            override fun getInputType(): Int = InputType.TYPE_NULL

            override fun onKeyDown(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean = false

            override fun onKeyUp(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean = false

            override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean = false

            override fun clearMetaKeyState(view: View?, content: Editable?, states: Int) {
            }
        }
    }

    // Only the first call builds the dialog and its listeners; every call clears the dialog's
    // value and refreshes the highlights.
    private fun showKeyboardDialog(textView: TextView?) {
        var isFirstShow = false
        if (dialogKeyboard == null) {
            isFirstShow = true
            dialogKeyboard =
                DialogUtils.keyboardDialog(context, "", isNextDisplay) { number, which ->
                    when (which) {
                        0 -> {
                            // Clamps in case the index points past the last registered view.
                            if (editIndex > listView.keys.max()) {
                                editIndex = listView.keys.max()
                            }
                            setText(number)
                            blockRefresh()
                        }
                        2 -> {
                            refreshBgUI(listView[editIndex], false)
                            // Cycles through fields; with views at 0, 1 and 2, Next from 2 goes
                            // back to the lowest key, 0.
                            editIndex += 1
                            if (editIndex > listView.keys.max()) {
                                editIndex = listView.keys.min()
                            }
                            refreshBgUI(listView[editIndex], true)
                            // Clears the dialog's value so the newly active field starts empty.
                            DialogUtils.setKeyboardDialogValue(dialogKeyboard!!, null)
                        }
                        1 -> {
                            submit()
                        }
                    }

                }
            // On dismiss, the current view loses its highlight and the status callback reports the
            // keyboard as hidden.
            dialogKeyboard!!.setOnDismissListener {
                refreshBgUI(listView[editIndex], false)
                blockKeyboardStatus(false, this)
            }
            dialogKeyboard!!.setOnShowListener { blockKeyboardStatus(true, this) }
        }
        DialogUtils.setKeyboardDialogValue(dialogKeyboard!!, null)
        // The dialog is not shown again if it is already showing; on first creation the status
        // callback is also called before show, in addition to the show listener.
        if (isFirstShow || !dialogKeyboard!!.isShowing) {
            if (isFirstShow) {
                blockKeyboardStatus(true, this)
            }
            dialogKeyboard!!.show()
        }
        // Only the view passed in is highlighted and every other view is deselected; with a null
        // textView, every view ends up deselected.
        listView.values.forEach { view -> refreshBgUI(view, view == textView) }
    }
}
