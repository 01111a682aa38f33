package com.dranerio.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.dranerio.common.utils.getDp
import com.dranerio.home.R

/**
 * The home bottom bar: one text tab per item, a tap on a tab shows its page of the ViewPager and the
 * tab of the shown page is coloured. An item is (Lottie json name, label): there is no Lottie here,
 * so the json name is ignored and a tab shows its label only.
 */
class ZKBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null

    fun setUp(items: List<Pair<String, String>>, block: Builder.() -> Unit) {
        removeAllViews()
        items.forEachIndexed { i, (_, label) ->
            addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(0, 12.getDp(), 0, 12.getDp())
                setOnClickListener { viewPager?.currentItem = i }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        Builder().block()
        select(viewPager?.currentItem ?: 0)
    }

    private fun select(index: Int) {
        for (i in 0 until childCount) (getChildAt(i) as TextView).apply {
            isSelected = i == index
            setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.color_FF4B9465 else R.color.color_FF999999))
        }
    }

    inner class Builder {
        fun setViewPager(vp: ViewPager) {
            viewPager = vp
            vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = select(position)
            })
        }

        fun applyFragments(fragments: ArrayList<Fragment>, fm: FragmentManager) {
            viewPager?.adapter = object : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = fragments.size
                override fun getItem(position: Int) = fragments[position]
            }
        }

        // These two set up the Lottie tab icons (their play lifecycle and options); with no Lottie
        // here they have nothing to do.
        fun bindLifecycle(lifecycle: Lifecycle) {}

        fun option(enable: Boolean, name: String) {}
    }
}
