/*
 * A screen with two swipeable pages, SSUndeliveredFragment and SSDeliveredFragment, under a
 * MagicIndicator tab strip. start() passes a string list and a time, and onInit copies them into
 * list and time and then calls initPagerView. initPagerView gives the ViewPager a fragment adapter
 * and gives the indicator a CommonNavigator whose adapter builds one title per entry in titles. It
 * then binds the two so swipes and tab taps stay in step. The tab count from titles and the page
 * count from fragments are both 2 and must stay equal, because a tab index is used directly as a
 * page index.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.databinding.ActivityTaskBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.fragment.SSDeliveredFragment
import com.velvelix.driver.ui.fragment.SSUndeliveredFragment
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.widget.TitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import java.util.ArrayList

class SSTaskActivity : ZKBaseTitleActivity<ActivityTaskBinding, DriverModel>(){
    private var REQUEST_CODE_SCAN = 10
    var list: ArrayList<String>? =ArrayList()
    var time : String?=null
    /**
     * The getter builds a new list on every read; the surrounding spaces pad each tab label.
     */
    private val titles: MutableList<String?>
        get() = mutableListOf("     待配送     "," "+"    已配送     ")


    /**
     * This is also a getter, so each read creates new fragment instances; the order puts
     * SSUndeliveredFragment at page 0 and SSDeliveredFragment at page 1.
     */
    private val fragments: List<Fragment>
        get() = listOf(
            SSUndeliveredFragment(),
            SSDeliveredFragment()
        )
    override fun getLayoutId(): Int {
        return R.layout.activity_task
    }
    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle("代班线路")
        titleView.setBackground(getDrawable(R.drawable.bg_title))
    }
    /**
     * Opens LoginActivity on top without finishing this screen.
     */
    override fun onRightTextClick() {
        LoginActivity.start(
            mActivity
        )
    }
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // getStringArrayListExtra returns null when the extra is absent, which is why list is
        // nullable.
        list = intent.getStringArrayListExtra("list")
        time = intent.getStringExtra("time")
        initPagerView()
    }
    private fun initPagerView() {

        findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return if (fragments == null) 0 else fragments.size
                }

            }

        val commonNavigator = CommonNavigator(mActivity)
        // Places the selected title about a quarter of the way across the strip when the strip has
        // to scroll.
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (titles == null) 0 else titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                // index comes from the same titles list counted in getCount, so it stays within
                // range.
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = Color.parseColor("#FF3B3B3B")
                // This is the same green as the indicator line, so the selected label and its
                // underline match.
                simplePagerTitleView.selectedColor = Color.parseColor("#FF4B9465")
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setOnClickListener {

                    // Tapping a title switches the page, and the bound helper then moves the
                    // indicator.
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth (10dp) rather than the title's width;
                // with a 6dp height and a 3dp radius, its ends are fully rounded.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                // The line's two edges follow different curves during a swipe, so it stretches and
                // then contracts as it moves between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FF4B9465"))
                return indicator
            }
        }

        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Forwards the ViewPager's page-change events to the indicator, which passes them on to
        // the navigator set just above.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.viewPager)
        )
        // With titles.size = 2, both pages stay created after switching, so neither fragment is
        // rebuilt when the user returns to it.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = titles.size

    }
    companion object {
        /**
         * The keys "list" and "time" and the array-list extra type must match the reads in onInit.
         */
        fun start(context: Context, list: ArrayList<String>,time:String) {
            Intent(context, SSTaskActivity::class.java).also {
                it.putStringArrayListExtra("list", list)
                it.putExtra("time", time)
                context.startActivity(it)
            }
        }
    }
}
