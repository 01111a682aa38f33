// Stand-in for the picture library's PictureSelectorUIStyle: the plain picker has one look.
package com.luck.picture.lib.style

class PictureSelectorUIStyle {
    companion object {
        @JvmStatic
        fun ofDefaultStyle() = PictureSelectorUIStyle()
    }
}
