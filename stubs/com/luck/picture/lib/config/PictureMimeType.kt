// Stand-in for the picture library's PictureMimeType: the kind of media to pick.
package com.luck.picture.lib.config

object PictureMimeType {
    @JvmStatic
    fun ofImage() = 1
}
