/*
 * Shows a refreshable list of exception orders for one type, filtered by a name search box and an
 * optional date range. The type comes from the launch intent and picks the title. Every filter
 * change (search action, new range or clearing it) calls initHttpApi, which refreshes the list's
 * paging. That refresh runs the handler registered in initRecyclerView, which reads the current
 * type, search text and the starDate/endDate fields to build the API query, so those fields must
 * be set before the refresh is triggered.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.updatePadding

import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.ExceptionBean
import com.velvelix.driver.databinding.ActivityExceptionBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.http.getApi
import com.dranerio.common.utils.ZKDateFormatUtil
import com.dranerio.common.utils.ZKKeyboardUtils
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.widget.TitleView
import com.dranerio.common.widget.brv.ZKBrv

class ExceptionActivity : ZKBaseTitleActivity<ActivityExceptionBinding, DriverModel>() {
    /**
     * Null when the extra is missing or not numeric; the title then shows the error text and null
     * is still passed to the query.
     */
    var type: Int? = null

    override fun getLayoutId(): Int = R.layout.activity_exception
    override fun initVariableId(): Int = BR.viewModel

    override fun customTitleView(titleView: TitleView) {
        // The only place type is assigned, so the query uses whatever was parsed here.
        type = intent.getStringExtra("type")?.toIntOrNull()

        val title = when (type) {
            0 -> "待处理"
            1 -> "待划分责任"
            2 -> "已处理"
            else -> "类型错误，请联系技术支持"
        }

        titleView.setTitle(title)
        titleView.setBackground(getDrawable(R.drawable.bg_title))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        initRecyclerView()
        initListener()

        // Resets the date label and fields without triggering a request.
        clearDate(false)
        val brv: ZKBrv = findViewById(R.id.recyclerView)
        brv.showLoading()
    }

    private fun initRecyclerView() {
        // With load-more off, each refresh replaces the list with a single result set.
        findViewById<ZKBrv>(R.id.recyclerView)
            .page.setEnableLoadMore(false)

        findViewById<ZKBrv>(R.id.recyclerView).linear(
            setup = {
                addType<ExceptionBean>(R.layout.item_exception)
            },
            onBind = {
                val data = getModel<ExceptionBean>()
                findView<TextView>(R.id.tvName).text = "${data.purchasingInstName}"
                findView<TextView>(R.id.tvOrderCode).text = "订单编号：${data.orderCode}"
                findView<TextView>(R.id.tv_date).text = "${data.receiptDate}"
                findView<TextView>(R.id.tv_num).text = "${data.orderItems?.size ?: 0}种"
            }
        ) {
            onClick(R.id.item) {
                ExceptionListActivity.start(mActivity, getModel<ExceptionBean>())
            }

        }
            .doOnRefresh(suspendFunc = {
                // Query up to the day after the selected end date
                val endDateStr = if (endDate.isNullOrEmpty()) null else {
                    // The end date is parsed as yyyy-MM-dd and 86,400,000 ms (one day) is added
                    // before formatting back, so an end date of day D is sent as D+1 and items on
                    // D itself are included.
                    ZKDateFormatUtil.getDateStr(
                        ZKDateFormatUtil.dateToLong(endDate!!, "yyyy-MM-dd") + 24 * 60 * 60 * 1000,
                        "yyyy-MM-dd"
                    )
                }
                getApi(DriverApi::class.java).getexceptionOrderItems(
                    type,
                    findViewById<EditText>(R.id.tv_name).text.toString(),
                    starDate,
                    endDateStr
                )
            }, {
                onSuccess {
                    findViewById<ZKBrv>(R.id.recyclerView).successBlock(it, false)
                }

                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            })
    }

    private fun initListener() {
        // Only the keyboard's search action reloads and consumes the event; other actions return
        // false so default handling continues.
        findViewById<EditText>(R.id.tv_name).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ZKKeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.tv_name))
                initHttpApi()
                true
            } else {
                false
            }
        }

        findViewById<LinearLayout>(R.id.viewDate).singleClick {
            // Null dates are passed as empty strings to the picker, which calls setRangeDate with
            // the chosen pair.
            Utils.showRangeDate(mActivity, starDate ?: "", endDate ?: "", { startDate, endDate ->
                setRangeDate(startDate, endDate)
            })
        }

        findViewById<ImageView>(R.id.imgClear).singleClick {
            clearDate(true)
        }
    }

    /**
     * Start and end of the selected range as yyyy-MM-dd strings, or null when no range is
     * selected.
     */
    private var starDate: String? = null
    private var endDate: String? = null
    fun setRangeDate(starDate: String?, endDate: String?) {
        // Picking the same range again leaves the label unchanged and sends no request.
        if (this.starDate == starDate && this.endDate == endDate) {
            return
        }

        findViewById<TextView>(R.id.tvDate).text = "$starDate 至 $endDate"
        this.starDate = starDate
        this.endDate = endDate
        // Right padding is dropped while the clear icon is visible and restored to dp10 in
        // clearDate when it is hidden.
        findViewById<TextView>(R.id.tvDate).updatePadding(right = 0)
        findViewById<ImageView>(R.id.imgClear).setVisible(true)
        initHttpApi()
    }

    private fun clearDate(isRefresh: Boolean) {
        findViewById<TextView>(R.id.tvDate).text = "全部时段"
        this.starDate = null
        this.endDate = null
        findViewById<TextView>(R.id.tvDate).updatePadding(right = resources.getDimensionPixelSize(R.dimen.dp10))
        findViewById<ImageView>(R.id.imgClear).setVisible(false)

        // false during onInit, true when the user taps the clear icon so the list reloads without
        // the date filter.
        if (isRefresh) {
            initHttpApi()
        }
    }

    private fun initHttpApi() {
        findViewById<ZKBrv>(R.id.recyclerView).page.refresh()
    }

    companion object {
        /**
         * type is passed as a string and converted to Int in customTitleView.
         */
        fun start(context: Context, type: String) {
            context.startActivity(
                Intent(context, ExceptionActivity::class.java)
                    .putExtra("type", type)
            )
        }
    }
}
