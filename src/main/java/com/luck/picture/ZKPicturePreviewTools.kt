package com.luck.picture

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.entity.LocalMedia

/**
 * Full-screen preview of pictures: starts at the given position, a tap shows the next one, a tap on the
 * last one (or back) closes it.
 */
class ZKPicturePreviewTools {
    private var list: List<LocalMedia> = emptyList()
    private var pos = 0

    fun setSelectList(list: List<LocalMedia>) = apply { this.list = list.toList() }

    fun setSelectPicPos(pos: Int) = apply { this.pos = pos }

    fun show(activity: Activity) {
        if (list.isEmpty()) return
        var index = pos.coerceIn(list.indices)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(activity)
        image.setBackgroundColor(Color.BLACK)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        val load = {
            val media = list[index]
            // For server images path holds the full URL; for picked files it is the file path.
            val src = if (media.isHttp) media.path else media.realPath.ifEmpty { media.path }
            Coil.imageLoader(activity).enqueue(ImageRequest.Builder(activity).data(src).target(image).build())
        }
        image.setOnClickListener {
            if (++index < list.size) load() else dialog.dismiss()
        }
        dialog.setContentView(image)
        load()
        dialog.show()
    }
}
