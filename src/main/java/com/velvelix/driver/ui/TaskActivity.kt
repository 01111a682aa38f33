/*
 * Shows a screen titled with a line name from the launch intent, holding two fragment pages in a
 * ViewPager driven by a MagicIndicator tab bar, with the undelivered page first and the delivered
 * page second. start stores lineId, lineName and time as extras, customTitleView reads the name
 * for the title, and onInit reads the id and time before building the pager. getFragments and
 * getTitles give parallel lists whose indices must match. Title clicks move the pager, and
 * ViewPagerHelper moves the indicator along with the pager.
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
import com.velvelix.driver.ui.fragment.DeliveredFragment
import com.velvelix.driver.ui.fragment.UndeliveredFragment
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

class TaskActivity : ZKBaseTitleActivity<ActivityTaskBinding, DriverModel>() {

    /**
     * Null when the intent carried no usable id, because onInit maps the 0 default to null.
     */
    var lineId: Long? = null
    /**
     * Read from the "time" extra in onInit; it stays null if the activity was started without that
     * extra.
     */
    var time: String? = null
    /**
     * Set in customTitleView and used there as the screen title.
     */
    var lineName: String? = null
    private var REQUEST_CODE_SCAN = 10

    companion object {
        /**
         * lineId may be null; a null or missing id reads back as the 0 default of getLongExtra,
         * which onInit then turns into null.
         */
        fun start(context: Context, lineId: Long?, lineName: String?, time: String) {
            context.startActivity(Intent(context, TaskActivity::class.java).apply {
                putExtra("lineId", lineId)
                putExtra("lineName", lineName)
                putExtra("time", time)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_task

    override fun customTitleView(titleView: TitleView) {
        lineName = intent.getStringExtra("lineName")
        titleView.setTitle(lineName.toString())
        titleView.setBackground(getDrawable(R.drawable.bg_title))

    }

    /**
     * The right-hand title action opens the login screen through its start helper.
     */
    override fun onRightTextClick() {
        LoginActivity.start(mActivity)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // 0 means no line was passed
        lineId = intent.getLongExtra("lineId", 0).takeIf { it != 0L }
        time = intent.getStringExtra("time")
        initPagerView()
    }

    /**
     * Creates new instances on every call; index 0 is UndeliveredFragment and index 1 is
     * DeliveredFragment, matching the order of the titles.
     */
    private fun getFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        fragments.add(
            UndeliveredFragment()
        )
        fragments.add(
            DeliveredFragment()
        )
        return fragments
    }

    /**
     * Always returns two padded labels despite the nullable type, so the !! calls below cannot
     * throw; the spaces widen each tab.
     */
    private fun getTitles(): List<String>? {
        val titles = ArrayList<String>()
        titles.add("     待配送     ")
        titles.add("     已配送     ")
        return titles
    }

    private fun initPagerView() {
        val fragmentAdapter: FragmentStatePagerAdapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return getFragments().size
            }

            // Builds both fragments again and returns the one at position, so each call yields a
            // new instance.
            override fun getItem(position: Int): Fragment {
                return getFragments().get(position)
            }
        }

        findViewById<ViewPager>(R.id.viewPager).setAdapter(fragmentAdapter)
        val commonNavigator = CommonNavigator(mActivity)
        // The selected tab settles a quarter of the way across when the strip scrolls.
        commonNavigator.setScrollPivotX(0.25f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Two titles give two tabs, the same as the page count from getFragments.
                return getTitles()!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)

                simplePagerTitleView.setText(getTitles()!!.get(index))
                simplePagerTitleView.normalColor = Color.parseColor("#FF3B3B3B") 
                // The selected colour is the same value as the indicator colour.
                simplePagerTitleView.selectedColor = Color.parseColor("#FF4B9465") 
                simplePagerTitleView.textSize = 16f

                // A tap selects the page at the same index as the tapped title.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line takes the fixed lineWidth rather than the width of the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                // A 3dp radius is half the 6dp height, so the line has fully rounded ends.
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                // Together with the accelerating start, this decelerating end (factor 2) makes the
                // line's edges move at different rates while swiping.
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FF4B9465"))
                return indicator
            }
        })
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Keeps the indicator in step with swipes by passing it the pager's scroll and selection
        // events.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.viewPager))
        // Evaluates to 2, so both pages stay in memory instead of being destroyed when the user
        // switches away from them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = getTitles()!!.size
    }

}
