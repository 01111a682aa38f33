/*
 * Success callback for a batch upload that stores each file's ImgBean and uses counters shared
 * with UploadMoreFileError to decide whether to submit or cancel.
 */
package com.velvelix.driver.model

import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.bean.ImgBean
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.core.http.httpbase.exception.AppException
import kotlin.jvm.internal.Ref

internal class UploadMoreFileSuccess(
        private val hashMap: HashMap<String, ImgBean>,
        private val item: LocalMedia,
        private val photoSize: Ref.IntRef,
        private val blockSubmit: () -> Unit,
        private val errorSize: Ref.IntRef,
        private val activity: ZKBaseActivity<*, *>,
        private val blockCancel: (AppException) -> Unit,
        private val errorException: Ref.ObjectRef<AppException>) : (ImgBean) -> Unit {
    override fun invoke(it: ImgBean) {
        // Keyed by realPath, so files that share a path keep only the later ImgBean.
        hashMap[item.realPath] = it;
        photoSize.element = photoSize.element - 1
        if (photoSize.element == 0) //全部上传成功
        {
            blockSubmit()
        } else if (photoSize.element == errorSize.element) {
            activity.dismissDialog()
            //抛出异常
            blockCancel(errorException.element!!)
        }
    }
}
