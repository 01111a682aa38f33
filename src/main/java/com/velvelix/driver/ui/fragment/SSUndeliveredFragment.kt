/*
 * Lists the undelivered delivery tasks for the ids held by the host SSTaskActivity, and lets the
 * driver mark a task as delivered. onActivityCreated fills the request list from the activity's
 * ids and date. The recycler refresh posts that list to getDeliveryTasksSubsititute, and the
 * refresh runs in every onResume, which comes later in the lifecycle. Confirming a row's complete
 * button calls tasksOrderItemIsDeliveryEdit on the view model. A successful loginCode state then
 * reloads the list and sends a fragment result to the parent fragment manager.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.drake.brv.utils.setup
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.databinding.FragmentTaskBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.SSTaskActivity
import com.velvelix.driver.ui.TaskDetailsActivity
import com.velvelix.driver.utils.Utils
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.ext.observeState
import com.dranerio.common.http.getApi
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.getDrawable
import com.dranerio.common.utils.singleClick
import java.time.LocalDate
import kotlinx.android.synthetic.main.fragment_task.*
import tech.linjiang.pandora.util.ViewKnife

/**
 * 运输方式的----配送方式---未配送
 */
class SSUndeliveredFragment : ZKBaseFragment<FragmentTaskBinding, DriverModel>() {
    var deliveryTime: String = ""
    var index: Int = -1

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_task
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from TaskDetailsActivity reloads the tasks with the
        // request list built earlier in onActivityCreated.
        recyclerView.page.refresh()
    }

    var cuState = ""

    /**
     * One request map per custom id from SSTaskActivity. It is built anew with each view and sent
     * whole as the body of every refresh. If the activity list is null it stays empty.
     */
    var list = mutableListOf<HashMap<String, Any>>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Cleared first so that creating the activity again rebuilds the maps instead of appending
        // a duplicate set.
        list.clear()
        (activity as SSTaskActivity).list?.forEach {
            val map: HashMap<String, Any> = hashMapOf()
            map["customId"] = it.toLong()

            // Every map carries the same fixed orderStatus and the same dates; only customId
            // differs between entries.
            map["orderStatus"] = 3
            map["receiptDate"] = (mActivity as SSTaskActivity).time.toString()
            // receiptDate2 is the day after receiptDate, or empty when no date is set
            val tomorrow =
                (mActivity as SSTaskActivity).time.toString().takeIf { !it.isNullOrEmpty() }
                    ?.let {
                        // LocalDate.parse accepts only ISO yyyy-MM-dd text and throws
                        // DateTimeParseException otherwise; plusDays rolls over month and year
                        // ends.
                        LocalDate.parse(it)?.plusDays(1)
                    };
            map["receiptDate2"] = tomorrow?.toString() ?: ""
            list.add(map)

        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    /**
     * Forwards to the parent fragment manager, so a listener registered there under the same
     * request key receives the bundle.
     */
    fun Fragment.setFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        parentFragmentManager.setFragmentResult(requestKey, result)
    }

    override fun initData() {
        super.initData()
        // All tasks come back from one request, so only pull-to-refresh is enabled and paging is
        // off.
        recyclerView.page.setEnableLoadMore(false)
        recyclerView.linear {
            setup {
                addType<TaskItemBean>(R.layout.item_task)
                onBind {
                    val itemBean = (getModel<TaskItemBean>())
                    val tvName = (findView<TextView>(R.id.tvName))
                    // toString on a null corpName shows the text "null"; the formatted contact and
                    // address lines behave the same way.
                    tvName.text = itemBean.corpName.toString()
                    val tvIsDelivery = findView<TextView>(R.id.tvIsDelivery)
                    tvIsDelivery.text = if (itemBean.isDelivery == true) "已配送" else "待配送"
                    val tvContact = (findView<TextView>(R.id.tvContact))
                    tvContact.text = "联系人：%s".format(itemBean.businessLeader)
                    val tvAddress = (findView<TextView>(R.id.tvAddress))
                    tvAddress.text = "地址：%s".format(itemBean.detailedAddress)
                    val tvTel = (findView<TextView>(R.id.tvTel))
                    tvTel.text = itemBean.businessLeaderTel
                    val tvOrderCode = (findView<TextView>(R.id.tvOrderCode))
                    tvOrderCode.text = "订单编号：%s".format(itemBean.orderCode)
                    val tvTimeOrLineName = findView<TextView>(R.id.tvTimeOrLineName)

                    // Shows the time point followed by the receipt date in parentheses; when the
                    // time point is null only the parenthesised date remains.
                    tvTimeOrLineName.text = StringBuilder().append(
                        if (itemBean.deliveryTimePoint == null) "" else itemBean.deliveryTimePoint.toString()
                    )
                        .append('(').append(itemBean.receiptDate).append(')').toString()

                    val tvMoney = (findView<TextView>(R.id.tvMoney))
                    tvMoney.text = itemBean.payAmount
                    // A null isLoading is treated the same as false and shows the not-loaded text
                    // and colour.
                    if (itemBean.isLoading == true) {
                        findView<TextView>(R.id.tv_is_loading).text = "已收货装车"
                        findView<TextView>(R.id.tv_is_loading).setTextColor(
                            ViewKnife.getColor(
                                R.color.color_FF4B9465
                            )
                        )
                    } else {
                        findView<TextView>(R.id.tv_is_loading).text = "未收货装车"
                        findView<TextView>(R.id.tv_is_loading).setTextColor(
                            ViewKnife.getColor(R.color.color_FFED7E33)
                        )
                    }
                    // payStatus values other than "1" to "3" leave tvPay empty.
                    when (itemBean.payStatus) {
                        "1" -> {
                            findView<TextView>(R.id.tvPay).text = "支付状态：未支付"
                        }
                        "2" -> {
                            findView<TextView>(R.id.tvPay).text = "支付状态：部分支付"
                        }
                        "3" -> {
                            findView<TextView>(R.id.tvPay).text = "支付状态：全部支付"
                        }
                        else -> {
                            findView<TextView>(R.id.tvPay).text = ""
                        }
                    }
                    // The complete button is shown and styled on every row, because every row in
                    // this list is still undelivered.
                    findView<TextView>(R.id.tvComplete).setVisibility(View.VISIBLE)
                    findView<TextView>(R.id.tvComplete).background = resources
                        .getDrawable(R.drawable.bg_ff4b9465_radius_46, null)
                    findView<TextView>(R.id.tvComplete).text = "完成配送"

                    // This button opens the details with true, while a click on the whole row
                    // opens them with false.
                    findView<View>(R.id.tv_loading).singleClick {
                        TaskDetailsActivity.start(mActivity, getModel(), true)
                    }
                    findView<TextView>(R.id.tv_loading).background =
                        getDrawable(R.drawable.bg_ff4b9465_radius_46)
                }
                onClick(R.id.tvComplete) {
                    // The edit request is sent only from the dialog's confirm callback; the !! on
                    // orderId and type throws a NullPointerException if either is null.
                    Utils.exitDialog(mActivity) {
                        val item = getModel<TaskItemBean>()
                        val map = hashMapOf<String, Any>()
                        map["orderId"] = item.orderId!!
                        map["type"] = item.type!!
                        viewModel?.tasksOrderItemIsDeliveryEdit(map)
                    }
                }
                onClick(R.id.item){
                    TaskDetailsActivity.start(mActivity,getModel(),false)
                }
            }
        }.doOnRefresh(suspendFunc = {
            getApi(DriverApi::class.java).getDeliveryTasksSubsititute(list)
        }) {
            onSuccess {
                // The tasks returned by the request are handed to addData.
                recyclerView.addData(it)
            }
            // A failed request only shows its error message as a short toast and leaves the list
            // as it was.
            onFailed { ZKToastUtils.showShort(it.errorMsg) }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // With no view model nothing is observed, so completing a task would not refresh this
        // list.
        viewModel?.let {
            observeState(it.loginCode) {
                // A successful loginCode state reloads this list and, through the result, the delivered one.
                onSuccess {
                    recyclerView.page.refresh()
                    // Listeners receive only this fixed key and bundle, with no information about
                    // which order was completed.
                    setFragmentResult("requestKey", bundleOf("bundleKey" to "result"))
                }
                onFailed { ZKToastUtils.showShort(it.errorMsg) }
            }
        }
    }
}
