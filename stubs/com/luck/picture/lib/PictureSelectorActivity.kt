// Stand-in for the picture library's gallery screen: ticks image files in the app's pictures folder.
package com.luck.picture.lib

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class PictureSelectorActivity : Activity() {
    private var files = emptyList<File>()
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = model ?: return finish()
        // Only image files directly inside this app's own external pictures folder are listed, not
        // the device gallery that PictureSelector reads through MediaStore. Subfolders are not
        // searched.
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        files = dir?.listFiles()?.filter { it.isFile && it.extension.lowercase() in IMAGE_TYPES }?.sortedBy { it.name } ?: emptyList()
        val single = request.selectionMode == PictureConfig.SINGLE
        list = ListView(this)
        list.choiceMode = if (single) ListView.CHOICE_MODE_SINGLE else ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this,
            if (single) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_multiple_choice,
            files.map { it.name })
        val preselected = request.selectionData.map { it.realPath }.toSet()
        files.forEachIndexed { i, f -> if (f.absolutePath in preselected) list.setItemChecked(i, true) }
        list.setOnItemClickListener { _, _, position, _ ->
            if (!single && list.checkedItemCount > request.maxSelectNum) {
                list.setItemChecked(position, false)
                toast("最多选择${request.maxSelectNum}张")
            }
        }
        val buttons = LinearLayout(this)
        buttons.addView(Button(this).apply { text = "取消"; setOnClickListener { finish() } }, LinearLayout.LayoutParams(0, -2, 1f))
        buttons.addView(Button(this).apply { text = "确定"; setOnClickListener { done(request) } }, LinearLayout.LayoutParams(0, -2, 1f))
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(this).apply { text = if (files.isEmpty()) "没有图片: $dir" else dir.toString() })
        root.addView(list, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(buttons)
        setContentView(root)
    }

    private fun done(request: PictureSelectionModel) {
        val checked = list.checkedItemPositions
        val picked = files.indices.filter { checked[it] }
        if (picked.size < request.minSelectNum) return toast("至少选择${request.minSelectNum}张")
        if (picked.size > request.maxSelectNum) return toast("最多选择${request.maxSelectNum}张")
        // Preselected pictures the folder does not hold (server images) stay selected, ahead of the ticked files.
        val kept = request.selectionData.filterTo(mutableListOf()) { m -> files.none { it.absolutePath == m.realPath } }
        // Each picked file gets only an id and its path fields. Size, width, height and mime type
        // stay unset, unlike the LocalMedia that PictureSelector returns.
        val result = picked.mapTo(kept) { i ->
            LocalMedia().apply {
                id = i + 1L
                path = files[i].absolutePath
                realPath = path
                androidQToPath = path
            }
        }
        model = null
        finish()
        request.listener?.onResult(result)
    }

    private fun toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    override fun onDestroy() {
        super.onDestroy()
        // Leaving without OK (cancel button, back) cancels.
        if (isFinishing) {
            model?.listener?.onCancel()
            model = null
        }
    }

    companion object {
        private val IMAGE_TYPES = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")

        /** The open request, kept while the screen runs. */
        internal var model: PictureSelectionModel? = null
    }
}
