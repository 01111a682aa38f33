/*
 * Shows a paged list of order assessment statistics for the drivers whose ids arrive in the launch
 * intent, optionally narrowed to a date range. initParam reads the ids and must run before onInit,
 * since the list's request reads them. onInit sets up the list and the click listeners, then
 * clicks the clear icon itself, so the first load runs with no date range. A clear click and
 * setRangeDate both update the shared starDate and endDate fields, adjust the date label, and
 * reload through initHttpApi.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.AssessmentStatisticsDriveOrderBean
import com.velvelix.driver.databinding.ActivityOrderAssessmentStatisticsUiBinding
import com.velvelix.driver.model.AssessmentStatisticsModel
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.common.utils.ZKNumberUtils
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.widget.TitleView
import com.dranerio.common.widget.brv.ZKBrv

class AssessmentOrderStatisticsActivity:
    ZKBaseTitleActivity<ActivityOrderAssessmentStatisticsUiBinding, AssessmentStatisticsModel>() {

    companion object{
        /**
         * The extra keys "title" and "listDriverId" must match the keys read in customTitleView
         * and initParam.
         */
        fun newIntent(context: Context, title:String, listDriverId: LongArray): Intent {
            val intent = Intent(context, AssessmentOrderStatisticsActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("listDriverId",listDriverId)
            return intent
        }
    }

    private lateinit var listDriverId:List<Long>
    private var starDate: String? = null
    private var endDate: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_order_assessment_statistics_ui
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // The !! throws if the activity is started without the long array, for example when it is
        // not launched through newIntent.
        listDriverId = intent.getLongArrayExtra("listDriverId")!!.toMutableList()
    }

    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle(intent.getStringExtra("title"))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        initRecyclerView()
        initListener()
        // Running the clear handler here resets the label and fields and starts the first load, so
        // startup and a user clear share one path.
        findViewById<ImageView>(R.id.imgClear).callOnClick()
    }

    private fun initRecyclerView(){
        // The refresh request reads starDate, endDate and the list's index each time it runs, so
        // it always uses the current range, and null dates send no range.
        findViewById<ZKBrv>(R.id.recyclerView)
            .linear(
                setup = {
                    addType<AssessmentStatisticsDriveOrderBean>(R.layout.item_order_assessment_statistics_ui)
                },
                onBind = {
                    val model = getModel<AssessmentStatisticsDriveOrderBean>()
                    findView<TextView>(R.id.textOrderCode).text = model.orderCode
                    findView<TextView>(R.id.textCreateTime).text = model.createdTime
                    findView<TextView>(R.id.textReceiptDate).text = model.receiptDate.split(" ")[0]
                    findView<TextView>(R.id.textDriverName).text = model.driverName?.ifEmpty { "无" } ?: "无"
                    findView<TextView>(R.id.textOrderAmount).text = ZKNumberUtils.parseNum(model.totalAmount, keepDecimal = false) + "元"
                    findView<TextView>(R.id.textCentBasketAmount).text = "${ZKNumberUtils.parseNum(model.centBasketAmount?:0.00, keepDecimal = false)}元"
                    findView<TextView>(R.id.textExceptionReduceAmount).text = "${ZKNumberUtils.parseNum(model.exceptionReduceAmount?:0.00, keepDecimal = false)}元"
                }
            ) {
                // no extra adapter configuration
            }
            .doOnRefresh(
                suspendFunc = {
                    ZKHttpApi.INSTANCE.getApi(AssessmentStatisticsModel.AssessmentStatisticsApi::class.java).driverOrders(listDriverId,starDate, endDate,findViewById<ZKBrv>(R.id.recyclerView).index)
                },
                block = {
                    onSuccess {
                        // Passes the page's items and its has-next-page flag back to the list.
                        findViewById<ZKBrv>(R.id.recyclerView).successBlock(it.items,it.isHasNextPages)
                    }
                    onFailed {
                        // A failed request only shows a toast, and the list content is left as it
                        // was.
                        ZKToastUtils.showShort(it.errorMsg)
                    }
                }
            )
    }

    private fun initListener(){
        findViewById<LinearLayout>(R.id.viewDate).singleClick {
            // When no range is set, the picker gets empty strings; the lambda parameters shadow
            // the fields and are applied through setRangeDate.
            Utils.showRangeDate(mActivity, starDate?:"", endDate?:"", { starDate, endDate ->
                setRangeDate(starDate, endDate)
            })
        }

        findViewById<ImageView>(R.id.imgClear).singleClick {
            findViewById<TextView>(R.id.tvDate).text = "全部时段"
            starDate = null
            endDate = null
            //恢复右间距
            findViewById<TextView>(R.id.tvDate).let {
                // Puts back the dp10 right padding that setRangeDate sets to zero.
                it.setPadding(it.paddingLeft, it.paddingTop, it.resources.getDimensionPixelSize(R.dimen.dp10), it.paddingBottom)
            }
            findViewById<ImageView>(R.id.imgClear).setVisible(false)
            initHttpApi()
        }
    }

    fun setRangeDate(startStr: String, endStr: String) {
        // Picking the same range again returns early, so no reload is made.
        if (this.starDate == startStr && this.endDate == endStr){
            return
        }
        findViewById<TextView>(R.id.tvDate).text = "$startStr 至 $endStr"
        this.starDate = startStr
        this.endDate = endStr
        findViewById<TextView>(R.id.tvDate).let {
            // Sets the right padding to zero while the clear icon is visible; the clear handler
            // reverses this.
            it.setPadding(it.paddingLeft, it.paddingTop, 0, it.paddingBottom)
        }
        findViewById<ImageView>(R.id.imgClear).setVisible(true)
        initHttpApi()
    }

    private fun initHttpApi() {
        // Both reload paths call this to show the list's loading page.
        findViewById<ZKBrv>(R.id.recyclerView).page.showLoading()
    }
}
