/*
 * Binds one cell of the after-sale image grid. An empty entry shows nothing; otherwise the image
 * is loaded with Coil and the delete control is shown.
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

object AfterSaleImageBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<LocalMedia>()
        // 判断图片
        if (item.realPath.isNullOrEmpty() && !item.isHttp) {
            // An entry that has no real path and isn't remote hides both the image view and the
            // delete view.
            holder.findView<View>(R.id.imgCamera).gone()
            holder.findView<View>(R.id.viewDel).gone()
        } else {
            val path = when {
                // Remote URLs without a scheme are prefixed with appHost; e.g. "/a.jpg" becomes
                // appHost + "/a.jpg".
                item.isHttp && !item.httpUrl.contains("http") && !item.httpUrl.contains("https") -> item.appHost + item.httpUrl
                item.isHttp -> item.httpUrl
                else -> item.realPath
            }
            holder.findView<View>(R.id.imgCamera).visible()
            val view = holder.findView<ImageView>(R.id.imgCamera)
            Coil.imageLoader(view.context)
                .enqueue(ImageRequest.Builder(view.context).data(path).target(view).build())
            holder.findView<View>(R.id.viewDel).visible()
        }
    }
}
