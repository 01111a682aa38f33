/*
 * Builds a title bar from the title_view layout with a back area, a title and optional
 * description, and a right slot that holds either the image button btnMore or the text button
 * btnRight. The constructor reads TitleView attributes and applies them. It then routes clicks
 * from the back area, btnMore and btnRight to listener fields, so listeners set later still take
 * effect. setColor and setStyle share the color and style fields: NORMAL paints a flat color,
 * ROUND_CORNER uses a layered drawable with rounded bottom corners, and NONE hides the view.
 * onMeasure and onLayout then set a fixed height for wrap_content, or otherwise add the status bar
 * height.
 */
package com.dranerio.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dranerio.common.R
import com.dranerio.common.utils.getDp
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.visible
import com.dranerio.common.utils.ZKStatusBarUtil

class TitleView : RelativeLayout {
    /**
     * Set in onMeasure when the height spec is not AT_MOST; onLayout reads it to decide whether to
     * stretch the first child.
     */
    private var isExactly = false
    private val btnBack: ImageView
    private val textBack: TextView
    private val btnMore: ImageView
    private val titleText: TextView
    private val titleDescriptionText: TextView
    protected val btnRight: TextView
    /**
     * Null until the matching setter is called; the click handlers use safe calls, so taps before
     * that do nothing.
     */
    private var onBackClickListener: OnClickListener? = null
    private var onMoreClickListener: OnClickListener? = null
    private var onRightTextClickListener: OnClickListener? = null
    /**
     * Last color stored by setColor; setStyle reads it each time it repaints, so the style can
     * change without supplying the color again.
     */
    private var color: Int = 0
    /**
     * Starts as NORMAL, so the constructor's setColor call paints a flat background.
     */
    private var style = Style.NORMAL
    /**
     * Kept so setRightTextEnabled knows whether to tint the pill background and which color to
     * restore when re-enabled.
     */
    private var rightTextStyle = RightTextStyle.TEXT_ONLY
    private var rightTextBgColor = Color.WHITE

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.title_view, this)
        btnBack = findViewById(R.id.btnBack)
        textBack = findViewById(R.id.textBack)
        btnMore = findViewById(R.id.btnMore)
        titleText = findViewById(R.id.title)
        titleDescriptionText = findViewById(R.id.titleDescription)
        btnRight = findViewById(R.id.btnRight)
        // Every attribute is read before recycle(), after which the array must not be used.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)

        // The default 0 keeps the layout's own height for viewTitle; only a positive value
        // replaces it.
        val titleHeight = typedArray.getDimensionPixelSize(R.styleable.TitleView_title_height, 0)
        val titleBackgroundColor = typedArray.getColor(
            R.styleable.TitleView_title_backgroundColor, context
                .getColor(R.color.white)
        )
        // 0 means not set here, since the color filter is applied only for a nonzero value.
        val backImageColor = typedArray.getColor(R.styleable.TitleView_title_backColor, 0)
        // Read as a float and applied in dip units below, so 18 gives an 18dp title.
        val titleSize = typedArray.getFloat(R.styleable.TitleView_title_size, 0f)
        val titleTextColor =
            typedArray.getColor(R.styleable.TitleView_title_textColor, context.getColor(R.color.base_color_2b))
        val hideBack = typedArray.getBoolean(R.styleable.TitleView_title_back_hide, false)
        val isTextBackButtonVisible = typedArray.getBoolean(R.styleable.TitleView_title_textBack_isVisible, true)
        val title = typedArray.getString(R.styleable.TitleView_title_str)
        typedArray.recycle()

        if (titleHeight > 0) {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, titleHeight)
            findViewById<View>(R.id.viewTitle).layoutParams = layoutParams
        }
        if (backImageColor != 0) {
            btnBack.setColorFilter(backImageColor)
        }
        if (titleSize > 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        }
        titleText.setTextColor(titleTextColor)
        setTitle(title)
        // hide_back takes priority: when true, both the arrow and the text back button are hidden
        // whatever textBack_isVisible says.
        if (hideBack) {
            hideBack()
        } else {
            if (isTextBackButtonVisible) {
                visibleTextBackButton()
            } else {
                hideTextBackButton()
            }
        }

        // Runs last so the background goes through setStyle with the default NORMAL style.
        setColor(titleBackgroundColor)

        // The handlers only forward to the listener fields, so this wiring serves any listener set
        // or replaced later.
        findViewById<LinearLayout>(R.id.viewBack).singleClick(500, action = { onBackClickListener?.onClick(it) })
        btnMore.singleClick(200, { onMoreClickListener?.onClick(it) })
        btnRight.singleClick(action = { onRightTextClickListener?.onClick(it) })
    }

    fun getTitleText() = titleText

    fun getBtnMore() = btnMore

    fun setTitle(title: String?): TitleView {
        titleText.text = title
        return this
    }

    /**
     * Null or empty hides the description and leaves its old text in place; any other value shows
     * it with the new text.
     */
    fun setTitleDescription(titleDescription: String?): TitleView {
        titleDescriptionText.setVisible(!titleDescription.isNullOrEmpty())
        if (!titleDescription.isNullOrEmpty())
            titleDescriptionText.text = titleDescription
        return this
    }

    fun getTitle(): CharSequence = titleText.text

    fun hideBack(): TitleView {
        hideBackButton()
        hideTextBackButton()
        return this
    }

    fun hideBackButton(): TitleView {
        btnBack.gone()
        return this
    }

    fun visibleTextBackButton(): TitleView {
        textBack.visible()
        return this
    }

    fun hideTextBackButton(): TitleView {
        textBack.gone()
        return this
    }

    /**
     * Setting an icon also shows btnMore, which hides btnRight because the two share the right
     * slot.
     */
    fun setRightIcon(res: Int) {
        btnMore.setImageResource(res)
        showMoreButton(true)
    }

    fun setBackButtonBackground(res: Int) {
        btnBack.setImageResource(res)
    }

    /**
     * The right slot holds one control at a time: showing btnMore hides btnRight, but hiding
     * btnMore does not bring btnRight back.
     */
    fun showMoreButton(show: Boolean): TitleView {
        btnMore.visibility = if (show) VISIBLE else GONE
        if (show) {
            btnRight.gone()
        }
        return this
    }

    fun showBtnRightButton(show: Boolean): TitleView {
        btnRight.visibility = if (show) VISIBLE else GONE
        if (show) {
            btnMore.gone()
        }
        return this
    }

    /**
     * The text decides visibility: null or empty hides btnRight and keeps its old text; anything
     * else shows it, hides btnMore through showMoreButton(false) and sets the text.
     */
    fun setRightText(text: String?): TitleView {
        btnRight.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (btnRight.visibility == View.VISIBLE) {
            showMoreButton(false)
            btnRight.text = text
        }

        return this
    }

    fun getRightText() = btnRight

    /**
     * While the style is NONE the color is neither stored nor applied, so a later setStyle that
     * leaves NONE uses the previous color.
     */
    fun setColor(color: Int): TitleView {
        if (style == Style.NONE) return this

        this.color = color
        setStyle(style)
        return this
    }

    fun getColor(): Int = color

    enum class Style {
        ROUND_CORNER, NORMAL, NONE
    }

    /**
     * Built on the first switch to ROUND_CORNER and reused afterwards; later calls only update the
     * gradient's color.
     */
    private lateinit var gradientDrawable: GradientDrawable
    private lateinit var colorDrawable: ColorDrawable
    private lateinit var layerDrawable: LayerDrawable

    fun setStyle(style: Style): TitleView {
        // Leaving NONE shows the title bar again.
        if (this.style == Style.NONE && style != Style.NONE) visible()
        this.style = style
        when (style) {
            Style.NONE -> gone()
            Style.ROUND_CORNER -> {
                if (!this::gradientDrawable.isInitialized) {
                    val dp24 = 24.getDp().toFloat()
                    gradientDrawable = GradientDrawable().apply {
                        // Radii come in x/y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so the top corners stay square and the bottom two are
                        // rounded by 24dp.
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, dp24, dp24, dp24, dp24)
                    }
                    // Layer order matters: colorDrawable lies under the gradient, so its color
                    // shows behind the rounded bottom corners, and it starts transparent.
                    colorDrawable = ColorDrawable(0)
                    layerDrawable = LayerDrawable(
                        arrayOf(
                            colorDrawable,
                            gradientDrawable
                        )
                    )
                }

                // The color field is reapplied on each call, so setColor can repaint an existing
                // rounded background.
                gradientDrawable.color = ColorStateList.valueOf(color)
                background = layerDrawable
            }
            // setBackgroundColor replaces any layered background set earlier by ROUND_CORNER.
            Style.NORMAL -> setBackgroundColor(color)
        }
        return this;
    }

    /**
     * Has an effect only in ROUND_CORNER once the layer drawable exists; in other styles nothing
     * changes.
     */
    fun setBottomBackgroundColor(color: Int): TitleView {
        if (style == Style.ROUND_CORNER) {
            if (this::colorDrawable.isInitialized) colorDrawable.color = color
        }
        return this
    }

    enum class RightTextStyle {
        TEXT_ONLY, TEXT_ROUND_BACKGROUND
    }

    /**
     * TEXT_ONLY removes the background and padding and uses 16dp text. TEXT_ROUND_BACKGROUND uses
     * 12dp text and a pill with an 18dp radius and 14/4/14/5dp padding. The pill is created only
     * when btnRight has no background, so a later call keeps the existing pill and its color, and
     * the new bgColor is only stored for setRightTextEnabled's tint. Text turns white only for a
     * non-white bgColor: a blue pill gets white text, while a white one keeps its current color.
     */
    fun setRightTextStyle(style: RightTextStyle, bgColor: Int = Color.WHITE): TitleView {
        this.rightTextStyle = style
        if (style == RightTextStyle.TEXT_ONLY) {
            btnRight.background = null
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            btnRight.setPadding(0, 0, 0, 0)
        } else {
            rightTextBgColor = bgColor
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            if (btnRight.background == null) {
                btnRight.background = GradientDrawable().apply {
                    setCornerRadius(18.getDp().toFloat())
                    setColor(ColorStateList.valueOf(bgColor))
                }
            }
            btnRight.setPadding(14.getDp(), 4.getDp(), 14.getDp(), 5.getDp())
            if (bgColor != Color.WHITE) {
                btnRight.setTextColor(Color.WHITE)
            }
        }
        return this
    }

    companion object {
        /**
         * Shared by setRightTextEnabled: grey for disabled text, dark grey for enabled text on a
         * white or plain background.
         */
        val DISABLED_TEXT_COLOR = Color.parseColor("#ABAFB3")
        val NORMAL_TEXT_COLOR = Color.parseColor("#333333")
    }

    /**
     * isEnabled changes only while btnRight is visible, but the colors update either way. With the
     * pill style, enabling tints it back to rightTextBgColor with dark text on white or white text
     * otherwise, and disabling tints it white with grey text.
     */
    fun setRightTextEnabled(enabled: Boolean): TitleView {
        if (btnRight.visibility == View.VISIBLE) {
            btnRight.isEnabled = enabled
        }

        if (rightTextStyle == RightTextStyle.TEXT_ROUND_BACKGROUND) {
            btnRight.background.apply {
                if (enabled) {
                    setTint(rightTextBgColor)
                    btnRight.setTextColor(if (rightTextBgColor == Color.WHITE) NORMAL_TEXT_COLOR else Color.WHITE)
                } else {
                    setTint(Color.WHITE)
                    btnRight.setTextColor(DISABLED_TEXT_COLOR)
                }
            }
        } else {
            btnRight.setTextColor(if (enabled) NORMAL_TEXT_COLOR else DISABLED_TEXT_COLOR)
        }
        return this
    }

    fun setOnBackClickListener(l: OnClickListener) {
        this.onBackClickListener = l
    }

    fun setOnMoreClickListener(l: OnClickListener) {
        this.onMoreClickListener = l
    }

    fun setOnRightTextClickListener(l: OnClickListener) {
        this.onRightTextClickListener = l
    }

    /**
     * The parent measure runs first so measuredWidth and measuredHeight exist to adjust. For
     * example, an EXACTLY height of 56dp is reported as 56dp plus
     * ZKStatusBarUtil.getStatusBarHeight, and onLayout then keeps the content at the bottom.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 获取高度的测量模式
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (heightMode == MeasureSpec.AT_MOST) {
            // 如果高度模式为 AT_MOST（意味着 wrap_content），强制设置为56dp
            setMeasuredDimension(measuredWidth, 56.getDp())
        } else {
            // 其他模式下，在测得的高度上加上状态栏高度
            isExactly = true
            // isExactly is never cleared, so later passes keep this setting.
            setMeasuredDimension(measuredWidth, measuredHeight + ZKStatusBarUtil.getStatusBarHeight(context))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs only after a non-AT_MOST measure. The first inflated child then gets match-parent
        // params aligned to the bottom, once.
        if (isExactly && getChildAt(0).layoutParams.height != LayoutParams.MATCH_PARENT) {
            getChildAt(0).layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                addRule(ALIGN_PARENT_BOTTOM)
            }
        }
    }
}
