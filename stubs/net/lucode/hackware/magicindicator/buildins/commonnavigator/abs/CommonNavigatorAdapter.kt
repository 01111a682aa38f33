// Stand-in for MagicIndicator's navigator adapter and the title/indicator interfaces it hands out.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView?
    abstract fun getIndicator(context: Context): IPagerIndicator?
}

/** Implemented by Views shown as tab titles. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
}

/** Implemented by Views drawn behind the titles; tabs are of equal width. */
interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, count: Int)
}
