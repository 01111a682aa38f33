/*
 * Shows a driver's delivery assessment summary for an optional date range. newIntent packs the
 * title and driver id into the Intent extras, which initParam and customTitleView read back.
 * onInit wires the date and clear clicks, then fires the clear click once, so the screen starts
 * with no range and makes its first request. Picking or clearing a range updates starDate and
 * endDate, the label and the clear icon, then calls initHttpApi, which fills the count and amount
 * views on success or shows a toast on error.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.databinding.ActivityAssessmentStatisticsUiBinding
import com.velvelix.driver.model.AssessmentStatisticsModel
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.utils.ZKNumberUtils
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.widget.TitleView
import kotlinx.android.synthetic.main.activity_assessment_statistics_ui.*
import kotlin.properties.Delegates

/**
 * @Description: 考核统计
 */

class AssessmentStatisticsActivity : ZKBaseTitleActivity<ActivityAssessmentStatisticsUiBinding, AssessmentStatisticsModel>() {

    companion object {
        /**
         * The keys "title" and "driverId" must match the reads in customTitleView and initParam.
         */
        fun newIntent(context: Context, title: String, driverId: Long): Intent {
            val intent = Intent(context, AssessmentStatisticsActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("driverId", driverId)
            return intent
        }
    }

    //开始时间
    private var starDate: String? = null

    //结束时间
    private var endDate: String? = null

    // 司机id
    private var driverId: Long by Delegates.notNull()

    override fun getLayoutId() = R.layout.activity_assessment_statistics_ui

    override fun initVariableId() = BR.viewModel

    override fun initParam() {
        super.initParam()
        // A missing extra yields 0, which is then sent as the driver id in every request.
        driverId = intent.getLongExtra("driverId", 0)
    }

    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle(intent.getStringExtra("title"))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        initListener()
        // Must follow initListener, since it runs the clear handler just registered to reset the
        // range and load the unfiltered summary.
        imgClear.callOnClick()
    }

    private fun initListener() {
        viewDate.singleClick {
            // With no range chosen, the picker gets empty strings rather than null.
            val selectStartDate: String = starDate ?: ""
            val selectEndDate: String = endDate ?: ""
            Utils.showRangeDate(mActivity, selectStartDate, selectEndDate, { startStr, endStr ->
                setRangeDate(startStr, endStr)
            })
        }

        imgClear.singleClick {
            tvDate.text = "全部时段"
            starDate = null
            endDate = null
            // With the clear icon hidden, the label gets dp10 of right padding; setRangeDate sets
            // it back to 0 when the icon is shown again.
            tvDate.setPadding(tvDate.paddingLeft, tvDate.paddingTop, tvDate.resources.getDimensionPixelSize(R.dimen.dp10), tvDate.paddingBottom)
            imgClear.setVisible(false)
            initHttpApi()
        }
    }

    /**
     * 设置区间时间
     * @param startStr String
     * @param endStr String
     */
    fun setRangeDate(startStr: String, endStr: String) {
        // Picking the same range again returns early, so no duplicate request is sent.
        if (starDate == startStr && endDate == endStr) {
            return
        }
        tvDate.text = "$startStr 至 $endStr"
        starDate = startStr
        endDate = endStr
        tvDate.setPadding(tvDate.paddingLeft, tvDate.paddingTop, 0, tvDate.paddingBottom)
        imgClear.setVisible(true)
        initHttpApi()
    }

    private fun initHttpApi() {
        // starDate and endDate are both null after a clear and both set after a pick, so they
        // always reach the view model as a pair.
        viewModel.getDriverDeliveryOrdersSummary(
            mActivity,
            driverId,
            starDate,
            endDate,
            success = {
                textOrderCount.text = it.orderCount.toString()
                textTokeOverCount.text = it.tokeOverCount.toString()
                textExceptionCount.text = it.exceptionCount.toString()
                textReduceAmount.text = ZKNumberUtils.parseNum(it.reduceAmount) + "元"
                textDriverReasonReduceAmount.text = ZKNumberUtils.parseNum(it.driverReasonReduceAmount) + "元"
            },
            error = {
                ZKToastUtils.showShort(it.errorMsg)
            }
        )
    }
}
