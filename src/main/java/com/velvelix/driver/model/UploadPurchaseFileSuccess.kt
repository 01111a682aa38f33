/*
 * Wraps a success callback so each ImgBean is cached under the media's realPath before being
 * passed on.
 */
package com.velvelix.driver.model

import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.bean.ImgBean

fun uploadPurchaseFileSuccess(
    hashMap: HashMap<String, ImgBean>,
    item: LocalMedia,
    success: (ImgBean) -> Unit
): (ImgBean) -> Unit = {
    hashMap[item.realPath] = it
    success(it)
}
