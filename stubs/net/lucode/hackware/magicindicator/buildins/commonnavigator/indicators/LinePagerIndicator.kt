// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the current tab, following swipes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    /** MODE_EXACTLY: the line is lineWidth wide; otherwise it spans the tab. */
    var mode = MODE_MATCH_EDGE
    var lineHeight = 3 * resources.displayMetrics.density
    var lineWidth = 0f
    var roundRadius = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()
    private var colors = intArrayOf()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var position = 0
    private var offset = 0f
    private var count = 0

    fun setColors(vararg colors: Int) {
        this.colors = colors
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, count: Int) {
        this.position = position
        offset = positionOffset
        this.count = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (count == 0) return
        val tab = width.toFloat() / count
        val centre = (position + 0.5f) * tab
        // Mode 1, the library's wrap-content mode, gets the full tab width here.
        val half = if (mode == MODE_EXACTLY) lineWidth / 2 else tab / 2
        val left = centre - half + tab * startInterpolator.getInterpolation(offset)
        val right = centre + half + tab * endInterpolator.getInterpolation(offset)
        // The library blends this page's colour with the next page's by the offset; this stub uses
        // only the current page's colour.
        paint.color = if (colors.isEmpty()) 0xFF000000.toInt() else colors[position % colors.size]
        canvas.drawRoundRect(left, height - lineHeight, right, height.toFloat(), roundRadius, roundRadius, paint)
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_EXACTLY = 2
    }
}
