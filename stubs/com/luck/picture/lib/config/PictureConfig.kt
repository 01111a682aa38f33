// Stand-in for the picture library's PictureConfig: selection modes.
package com.luck.picture.lib.config

object PictureConfig {
    const val SINGLE = 1
    const val MULTIPLE = 2
}
