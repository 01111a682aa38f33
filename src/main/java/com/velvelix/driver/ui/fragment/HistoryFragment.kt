/*
 * Shows a driver's delivery history as a list, filtered by an optional date range and a name
 * search typed into tv_name. initData builds the list and its listeners, resets the date filter
 * without fetching, then calls showLoading on the list. The date picker, the clear button and the
 * keyboard search action all change the filter state and then call initHttpApi. That call
 * refreshes the page, and the refresh callback reads starDate, endDate, lineId and the search text
 * to call DriverApi.getDeliveryTasks.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.databinding.FragmentHistoryBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.AfterSaleActivity
import com.velvelix.driver.ui.HistoryActivity
import com.velvelix.driver.ui.TaskDetailsActivity
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.http.getApi
import com.dranerio.common.utils.ZKDateFormatUtil
import com.dranerio.common.utils.ZKKeyboardUtils
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.getDrawable
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.invisible
import com.dranerio.common.utils.setVisible
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import com.dranerio.common.utils.visible
import kotlinx.android.synthetic.main.fragment_history.*
import tech.linjiang.pandora.util.ViewKnife

class HistoryFragment : ZKBaseFragment<FragmentHistoryBinding, DriverModel>(){

    var lineId: Long? = null
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws if the host is not a HistoryActivity. The lineId read here is sent with
        // every request.
        lineId = (activity as HistoryActivity).lineId
    }
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_history
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
    /**
     * Null means no bound on that side. endDate is parsed as "yyyy-MM-dd", and starDate is sent
     * unchanged.
     */
    private var starDate: String? = null
    private var endDate: String? = null

    override fun initData() {
        super.initData()
        initRecyclerView()
        initListener()
        // Passing false resets the text and state without calling initHttpApi, so no request
        // starts from here.
        clearDate(false)
        recyclerView.showLoading()
    }

    private fun initRecyclerView() {
        recyclerView
            .page.setEnableLoadMore(false)
        recyclerView.linear(setup = {
            addType<TaskItemBean>(R.layout.item_task)
        }, onBind = {
                val model = getModel<TaskItemBean>()
                findView<TextView>(R.id.tvName).text = model.corpName.toString()

                when(model.isDelivery){
                    true ->{
                        findView<TextView>(R.id.tvIsDelivery).text = "已配送"
                        findView<TextView>(R.id.tvIsDelivery).setTextColor(ViewKnife.getColor(R.color.color_FF4B9465))
                        findView<TextView>(R.id.tvTimeOrLineName).setTextColor(ViewKnife.getColor(R.color.color_FF3B3B3B))
                        findView<TextView>(R.id.tvIsDelivery).background = resources.getDrawable(R.drawable.bg_is_delivery,null)
                        findView<View>(R.id.layout_is_loading).visible()
                        findView<View>(R.id.tv_is_loading).invisible()
                        findView<View>(R.id.tv_loading).gone()
                        findView<TextView>(R.id.tvComplete).text = " 售后 "
                        // The flag turns true once any item in itemsForOther or itemsForWeight has
                        // isException == true, and the OR keeps it true after that. The !!
                        // operators throw if either list is null on a delivered task.
                        var isComplete = false
                        //是否售后
                        model.itemsForOther!!.forEach {
                            isComplete = it.isException == true || isComplete
                        }
                        model.itemsForWeight!!.forEach {
                            isComplete = it.isException == true || isComplete
                        }
                        // A red background marks a delivered task with an exception item.
                        // Otherwise the background is green.
                        if(isComplete){
                            findView<TextView>(R.id.tvComplete).background = resources.getDrawable(R.drawable.bg_ffe8452d_radius_46,null)
                        }else{
                            findView<TextView>(R.id.tvComplete).background = resources.getDrawable(R.drawable.bg_ff4b9465_radius_46,null)
                        }
                    }
                    else ->{
                        findView<TextView>(R.id.tvIsDelivery).text = "待配送"
                        findView<TextView>(R.id.tvIsDelivery).setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                        findView<TextView>(R.id.tvTimeOrLineName).setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                        findView<TextView>(R.id.tvIsDelivery).background = resources.getDrawable(R.drawable.bg_is_not_delivery,null)
                        // Undelivered rows hide layout_is_loading, which delivered rows make
                        // visible.
                        findView<View>(R.id.layout_is_loading).gone()
                    }
                }

                findView<TextView>(R.id.tvContact).text ="联系人：${model.businessLeader}"
                findView<TextView>(R.id.tvAddress).text ="地址：${model.detailedAddress}"
                findView<TextView>(R.id.tvTel).text =model.businessLeaderTel.toString()
                findView<TextView>(R.id.tvOrderCode).text ="订单编号：${model.orderCode}"


                findView<TextView>(R.id.tvTimeOrLineName).text ="${model.lineName}(${model.receiptDate})"
                if (model.isDelivery == true) findView<TextView>(R.id.tvTimeOrLineName).setTextColor(ViewKnife.getColor(R.color.color_FF3B3B3B))


                findView<TextView>(R.id.tvMoney).text ="${model.payAmount}元"
                model.let {
                    // Any payStatus other than "1", "2" or "3" leaves tvPay empty.
                    when(it.payStatus){
                        "1"->{
                            findView<TextView>(R.id.tvPay).text ="支付状态：未支付"
                        }
                        "2"->{
                            findView<TextView>(R.id.tvPay).text ="支付状态：部分支付"
                        }
                        "3"->{
                            findView<TextView>(R.id.tvPay).text ="支付状态：全部支付"
                        }
                        else->{
                            findView<TextView>(R.id.tvPay).text =""
                        }
                    }
                }
                findView<TextView>(R.id.tv_loading).background =getDrawable(R.drawable.bg_fff6f7fb_radius_46)
                findView<TextView>(R.id.tv_loading).setTextColor(ViewKnife.getColor(R.color.color_FFF6F7FB))
        }) {
            onClick(R.id.item) {
                TaskDetailsActivity.start(mActivity, getModel(), false)
            }
            onClick(R.id.tvComplete) {
                val model = getModel<TaskItemBean>()
                // Only exceptionStatus 0 opens AfterSaleActivity. Any other value, null included,
                // shows the toast instead.
                if(model.exceptionStatus==0L){
                    AfterSaleActivity.start(mActivity, model)
                }else{
                    "该订单已处理过售后，不可再次处理".toast()
                }

            }
        }.doOnRefresh(suspendFunc = {
            val nextDay:String? = if(endDate.isNullOrEmpty()) null else ZKDateFormatUtil.getDateStr(
                ZKDateFormatUtil.dateToLong(endDate, "yyyy-MM-dd")+1000*60*60*24, "yyyy-MM-dd")


            getApi(DriverApi::class.java).getDeliveryTasks(lineId,starDate,nextDay,5,tv_name.text.toString())
        }) {
            // The refresh request adds 86,400,000 ms (1000×60×60×24) to the parsed endDate and
            // sends the following day as the upper bound. When endDate is null or empty, it sends
            // null. lineId, the fixed code 5 and the current tv_name text are sent with it.
            onSuccess {
                recyclerView.successBlock(it, false)
            }
            onFailed {
                // Any failed request only shows the error message from the response, and the list
                // is not changed here.
                ZKToastUtils.showShort(it.errorMsg)
            }
        }
    }

    private fun initListener() {
        // The search key hides the keyboard and reloads with the current text. Returning true
        // consumes the action, and any other action returns false so the default handling still
        // runs.
        tv_name.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                ZKKeyboardUtils.hideSoftInput(tv_name)
                initHttpApi()
                true
            } else {
                false
            }
        }
        viewDate.singleClick {
            // The picker starts from the current range, or from empty strings when no range is
            // set. The chosen range goes through setRangeDate.
            Utils.showRangeDate(
                mActivity,
                starDate ?: "", endDate ?: "",
                { startStr: String, endStr: String -> setRangeDate(startStr, endStr) })
        }
        imgClear.singleClick {
            clearDate(true)
        }

    }

    fun setRangeDate(startStr: String?, endStr: String?) {
        // Picking the same range again does nothing, so it does not cause a second request.
        if (starDate == startStr && endDate == endStr) return
        tvDate.text = "$startStr 至 $endStr"
        starDate = startStr
        endDate = endStr
        // The right padding drops to 0 while imgClear is shown. clearDate restores the dp10
        // padding when the icon is hidden.
        tvDate.setPadding(tvDate.paddingLeft, tvDate.paddingTop, 0, tvDate.paddingBottom)
        imgClear.setVisible(true)
        initHttpApi()
    }

    private fun clearDate(isRefresh: Boolean) {
        // Clearing the range resets both bounds to null, so the request is sent with no date
        // limits.
        tvDate.text = "全部时段"
        starDate = null
        endDate = null
        tvDate.setPadding(tvDate.paddingLeft, tvDate.paddingTop,tvDate.resources.getDimensionPixelSize( R.dimen.dp10), tvDate.paddingBottom)
        imgClear.setVisible(false)
        if (isRefresh) initHttpApi()
    }
    /**请求数据*/
    private fun initHttpApi() {
        // The refresh runs the doOnRefresh callback, which reads the filter fields at that moment.
        // Callers must update starDate, endDate or the search text before they call this.
        recyclerView.page.refresh()
    }


}
