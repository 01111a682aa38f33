/*
 * Binds one LocalMedia cell of the image grid. An item with no real path that is not remote is the
 * add-image placeholder and shows only the add label. Any other item has its picture loaded into
 * imgCamera by Coil, with the delete button shown.
 */
package com.velvelix.driver.ui.fragment

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.R
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.visible

internal object ImageItemOnBind : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<LocalMedia>()
        if (item.realPath.isNullOrEmpty() && !item.isHttp) {
            holder.findView<View>(R.id.imgCamera).gone()
            holder.findView<View>(R.id.tv_add_iamge).visible()
            holder.findView<View>(R.id.viewDel).gone()
        } else {
            val path: String
            if (item.isHttp) {
                // Relative URLs are prefixed with the app host
                path = if (!item.httpUrl.contains("http") && !item.httpUrl.contains("https")) {
                    item.appHost + item.httpUrl
                } else {
                    item.httpUrl
                }
            } else {
                path = item.realPath
            }
            holder.findView<View>(R.id.imgCamera).visible()
            holder.findView<ImageView>(R.id.imgCamera)
                .let { imageView ->
                    val loader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(path)
                        .target(imageView)
                        .build()
                    // The load runs asynchronously and draws straight into the target view.
                    loader.enqueue(request)
                }
            holder.findView<View>(R.id.tv_add_iamge).gone()
            holder.findView<View>(R.id.viewDel).visible()
        }
    }

}
