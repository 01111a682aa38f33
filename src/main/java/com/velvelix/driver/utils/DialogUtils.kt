/*
 * Builds two dialogs: a numeric keypad and a grid for picking report pictures. The keypad keeps
 * the typed value as a list of one-character strings in its RecyclerView's tag. Every click reads
 * that tag again and reports the joined text to the caller's block with a type code: 0 for a key,
 * 1 for send and 2 for next. setKeyboardDialogValue swaps the tag so later keys continue from a
 * new value. The picture grid ends with a blank LocalMedia that serves as the add tile, and
 * confirming requires at least one real picture before blockSave is called.
 */
package com.velvelix.driver.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.velvelix.driver.R
import com.dranerio.common.utils.SelectPictureUtils
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.visible

object DialogUtils {

    /**
     * 键盘数据
     */
    fun getKeyboardData() = mutableListOf(
        "7", "8", "9",
        "4", "5", "6",
        "1", "2", "3", "0", ".", ""
    )

    /**
     * 打开数字键盘
     */
    fun keyboardDialog(
        context: Context?,
        number: String?,
        isNextDisplay: Boolean = true,
        block: (number: String, type: Int) -> Unit,
    ): Dialog {
        // The starting value is split into characters, so "12.5" becomes ["1", "2", ".", "5"] and
        // later keys edit this list.
        val list = ArrayList<String>()
        if (!number.isNullOrEmpty()) {
            number.toCharArray().forEach { list.add(it.toString()) }
        }
        // A null context throws here because of the !! operator, so callers must pass one.
        val dialog = Dialog(context!!, R.style.dialog)
        dialog.setContentView(R.layout.layout_keyboar)
        dialog.setCancelable(false)
        // The back key cannot close the keypad, but a touch outside it dismisses it without
        // reporting a value.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window!!.setWindowAnimations(com.dranerio.common.R.style.dialog3)
        // No dim is applied, so the screen behind the keypad stays fully visible.
        window.setDimAmount(0f)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            window.attributes = this
        }

        val recyclerView = dialog.findViewById<RecyclerView>(R.id.keyRecyclerView)
        recyclerView.apply {
            // The input list lives in the tag rather than in a local variable, so that
            // setKeyboardDialogValue can replace it after the dialog is built.
            tag = list
            grid(3).setup {

                addType<String> { R.layout.item_keyboar }
                onBind {
                    findView<TextView>(R.id.tvKey).text = getModel<String>()
                    if (getModel<String>().isEmpty()) {
                        findView<View>(R.id.itemKey)
                            .setBackgroundResource(R.drawable.delete_num_selector)
                    } else {
                        findView<View>(R.id.itemKey)
                            .setBackgroundResource(R.drawable.num_selector)
                    }

                    findView<View>(R.id.itemKey).setOnClickListener {
                        val l = recyclerView!!.tag as MutableList<String>

                        // A decimal point is added only once, so pressing "." on "1.2" leaves
                        // "1.2" unchanged.
                        if (getModel<String>() == ".") {
                            if (!l.contains(".")) {
                                l.add(getModel())
                            }
                        } else if (getModel<String>().isEmpty()) {
                            //删除
                            if (l.isNotEmpty()) {
                                // Delete drops the last character, so "12" becomes "1"; on an
                                // empty list it does nothing.
                                l.removeAt(l.size - 1)
                            }
                        } else {
                            l.add(getModel())
                        }
                        // Type 0 is reported after every key press, including presses that changed
                        // nothing.
                        block(TextUtils.join("", l), 0)
                    }
                }
            }
        }.bindingAdapter.setModels(getKeyboardData())

        dialog.findViewById<TextView>(R.id.tvSend).singleClick {
            val list =
                recyclerView!!.tag as MutableList<String>
            block(
                TextUtils.join("", list),
                1
            )
            // Only send closes the keypad; next (type 2) leaves it open.
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.tvNextFocus).apply {
            if (isNextDisplay) {
                // isNextDisplay changes only visibility; the next click handler is attached either
                // way.
                this.visible()
            } else {
                this.gone()
            }
            // Type 2 moves on to the next field.
            singleClick { block(TextUtils.join("", recyclerView!!.tag as MutableList<String>), 2) }
        }

        dialog.show()
        return dialog
    }

    /**
     *
     * 设置键盘listValue
     */
    fun setKeyboardDialogValue(dialog: Dialog, number: String?) {
        val list = ArrayList<String>()
        if (!number.isNullOrEmpty()) {
            number.toCharArray().forEach { list.add(it.toString()) }
        }
        // Nothing is redrawn here; only the text that the next key press starts from changes. For
        // example, with "5" set, pressing "3" reports "53".
        dialog.findViewById<RecyclerView>(R.id.keyRecyclerView).tag = list
    }

    /**
     * 印刷报表
     */
    fun addPrintReportDialog(
        activity: Activity,
        blockSave: (images: List<LocalMedia>) -> Unit,
        blockDelete: ((pics: String) -> Unit) = {}
    ): Dialog {
        val dialog = Dialog(activity, R.style.dialog)
        dialog.setContentView(R.layout.dialog_upload_print_report)
        dialog.setCancelable(false)
        // Neither the back key nor an outside touch closes this dialog, so only the confirm and
        // cancel buttons do.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setWindowAnimations(R.style.dialog3)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window.attributes = this
        }

        val imageList = ArrayList<LocalMedia>()
        // This blank entry stays last as the add tile and is re-appended whenever a picker result
        // replaces the list.
        imageList.add(LocalMedia())

        val imageRecyclerView = dialog.findViewById<RecyclerView>(R.id.imageRecyclerView)
        imageRecyclerView?.grid(3)?.setup {

            addType<LocalMedia> { R.layout.item_image_end_4 }

            onBind {
                // 相机按钮
                if (getModel<LocalMedia>().id > 0) {
                    findView<View>(R.id.imgCamera).visible()
                    val imageView = findView<ImageView>(R.id.imgCamera)
                    Coil.imageLoader(imageView.context).enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(getModel<LocalMedia>().realPath)
                            .target(imageView)
                            .build()
                    )
                    findView<View>(R.id.viewDel).visible()
                } else {
                    findView<View>(R.id.imgCamera).gone()
                    findView<View>(R.id.viewDel).visibility = View.GONE
                }
            }

            // Tapping any tile opens the picker with the current pictures preselected; the
            // trailing blank entry is removed from that copy.
            onClick(R.id.item) {
                val list = ArrayList<LocalMedia>()
                list.addAll(imageList)
                list.removeAt(list.size - 1)
                SelectPictureUtils.selectPic(activity, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (!result.isNullOrEmpty()) {
                            // A non-empty result replaces every picture. A null or empty result,
                            // or a cancel, leaves the grid as it was.
                            imageList.clear()
                            imageList.addAll(result)
                            imageList.add(LocalMedia())
                            imageRecyclerView.bindingAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onCancel() {}
                }, list)
            }

            // 删除
            onClick(R.id.viewDel){
                // The removed picture's realPath goes to blockDelete. The blank entry's delete
                // view is hidden, so the blank entry cannot be removed this way.
                val model = getModel<LocalMedia>()
                imageList.remove(model)
                blockDelete(model.realPath)
                notifyDataSetChanged()
            }
        }
        imageRecyclerView.bindingAdapter.models = imageList

        dialog.findViewById<View>(R.id.btn_dialog_confirm).singleClick {
            // A size of one means only the blank add tile remains and no picture was chosen.
            if (imageList.size <= 1) {
                ZKToastUtils.showShort("至少上传一张配送图片")
                return@singleClick
            }
            // The list passed to blockSave still ends with the blank LocalMedia entry.
            blockSave(imageList)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btn_dialog_cancel).singleClick {
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }
}
