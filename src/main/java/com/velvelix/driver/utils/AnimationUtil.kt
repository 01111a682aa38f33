/*
 * Builds a 200 ms vertical TranslateAnimation from fromY to toY; fillAfter leaves the view at the
 * end position.
 */
package com.velvelix.driver.utils

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimationUtil {
    /**
     * 竖直平移动画，停在终点
     */
    fun translateAnimation(fromY: Float, toY: Float): Animation =
        TranslateAnimation(0f, 0f, fromY, toY).apply {
            duration = 200
            fillAfter = true
        }
}
