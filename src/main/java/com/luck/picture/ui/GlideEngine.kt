package com.luck.picture.ui

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.luck.picture.lib.engine.ImageEngine

/**
 * The picture library's image loader. Named after Glide, which it once used; it loads with Coil.
 */
class GlideEngine private constructor() : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).target(imageView).build())
    }

    companion object {
        private val instance = GlideEngine()

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
