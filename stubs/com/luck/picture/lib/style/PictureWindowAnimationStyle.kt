// Stand-in for the picture library's PictureWindowAnimationStyle: the plain picker uses the default animation.
package com.luck.picture.lib.style

class PictureWindowAnimationStyle {
    companion object {
        @JvmStatic
        fun ofDefaultWindowAnimationStyle() = PictureWindowAnimationStyle()
    }
}
