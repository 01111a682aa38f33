/*
 * Shows the delivered-task list for one delivery line inside TaskActivity, and reads the line id
 * and query date from that host activity. initData binds each TaskItemBean to an item_task row,
 * wires the row's clicks, and sets up a refresh handler that loads tasks from DriverApi into the
 * same ZKBrv list. The list reloads each time the fragment resumes and each time a fragment result
 * arrives under "requestKey", so going back from the detail or after-sale screens shows fresh
 * data. Load-more is turned off on each resume, so all rows come from a single refresh.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drake.brv.utils.setup
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.api.DriverApi
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.databinding.FragmentTaskBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.AfterSaleActivity
import com.velvelix.driver.ui.TaskActivity
import com.velvelix.driver.ui.TaskDetailsActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.http.getApi
import com.dranerio.common.utils.ZKDateFormatUtil
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.getDrawable
import com.dranerio.common.utils.toast
import com.dranerio.common.widget.brv.ZKBrv
import tech.linjiang.pandora.util.ViewKnife

class DeliveredFragment : ZKBaseFragment<FragmentTaskBinding, DriverModel>() {

    /**
     * Copied from the host TaskActivity in onAttach and sent as the line filter on every refresh
     * request; it stays null until the fragment attaches.
     */
    var lineId: Long? = null
    var index = -1
    var deliveryTime = "全部"

    //用于存放状态
    var cuState: String = ""

    //日期
    var date: String = ZKDateFormatUtil.getTomorrowDate()
    override fun initParam() {
        super.initParam()
        // The listener is tied to this fragment's lifecycle, so a result posted while the fragment
        // is stopped is delivered once it starts again. It only triggers a list refresh, and the
        // bundle's content does not change what is loaded.
        setFragmentResultListener("requestKey") { key, bundle ->
            //接受到结果做 刷新返回页面 数据的操作
            bundle.getString("bundleKey")
            requireView().findViewById<ZKBrv>(R.id.recyclerView).page.refresh()
        }

    }

    /**
     * Member extension that registers on the parent FragmentManager with this fragment as
     * lifecycle owner, so it receives results set on that manager under the same key. Registering
     * again with the same key replaces the earlier listener.
     */
    fun Fragment.setFragmentResultListener(
        requestKey: String,
        listener: (requestKey: String, bundle: Bundle) -> Unit
    ) {
        parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
            listener(key, bundle)
        }
    }

    /**
     * Requires the host to be TaskActivity; any other host makes the cast throw
     * ClassCastException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        lineId = (activity as TaskActivity).lineId
    }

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

    /**
     * Resuming is what refreshes the list on ordinary navigation back to this screen. Load-more is
     * disabled before the refresh so the page never asks for a second page.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<ZKBrv>(R.id.recyclerView).page.setEnableLoadMore(false)
        requireView().findViewById<ZKBrv>(R.id.recyclerView).page.refresh()
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<ZKBrv>(R.id.recyclerView).linear {
            setup {
                addType<TaskItemBean>(R.layout.item_task)
                // Each bound view is set in both branches of every condition, because a recycled
                // row keeps the text, colours and backgrounds of the bean it showed before.
                onBind {
                    val bean = getModel<TaskItemBean>()
                    // A null bean or corpName shows as the text "null", since toString is called
                    // on the nullable value.
                    findView<TextView>(R.id.tvName).text = bean?.corpName.toString()

                    if (bean?.isDelivery == true) {//是否配送
                        findView<TextView>(R.id.tvIsDelivery).text = "已配送"
                        findView<TextView>(R.id.tvIsDelivery)
                            .setTextColor(ViewKnife.getColor(R.color.color_FF4B9465))
                        findView<TextView>(R.id.tvTimeOrLineName)
                            .setTextColor(ViewKnife.getColor(R.color.color_FF3B3B3B))
                        findView<TextView>(R.id.tvIsDelivery)
                            .background = resources.getDrawable(R.drawable.bg_is_delivery, null)
                    } else {
                        findView<TextView>(R.id.tvIsDelivery).text = "待配送"
                        findView<TextView>(R.id.tvIsDelivery)
                            .setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                        findView<TextView>(R.id.tvTimeOrLineName)
                            .setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                        findView<TextView>(R.id.tvIsDelivery)
                            .background = resources.getDrawable(R.drawable.bg_is_not_delivery, null)
                    }
                    findView<TextView>(R.id.tvContact).text =
                        "联系人：${bean?.businessLeader}"
                    findView<TextView>(R.id.tvAddress).text =
                        "地址：${bean?.detailedAddress}"
                    findView<TextView>(R.id.tvTel).text = bean?.businessLeaderTel.toString()
                    findView<TextView>(R.id.tvOrderCode).text =
                        "订单编号：${bean?.orderCode}"
                    // A missing time point becomes an empty string but a missing receipt date does
                    // not, so a row with neither shows "(null)".
                    findView<TextView>(R.id.tvTimeOrLineName).text =
                        "${bean?.deliveryTimePoint ?: ""}" + "(${bean?.receiptDate})"
                    findView<TextView>(R.id.tvMoney).text = bean?.payAmount.toString()
                    if (bean?.isLoading == true) {
                        findView<TextView>(R.id.tv_is_loading).text = "已收货装车"
                        findView<TextView>(R.id.tv_is_loading)
                            .setTextColor(ViewKnife.getColor(R.color.color_FF4B9465))
                    } else {
                        findView<TextView>(R.id.tv_is_loading).text = "未收货装车"
                        findView<TextView>(R.id.tv_is_loading)
                            .setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                    }

                    // Payment codes "1", "2" and "3" map to unpaid, partly paid and fully paid.
                    // Any other value, including null, leaves the label blank.
                    when (bean?.payStatus) {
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

                    // On this list the after-sale button is always shown and the loading button is
                    // always greyed out, which matches the toast set on tv_loading below.
                    findView<TextView>(R.id.tvComplete).visibility = View.VISIBLE
                    findView<TextView>(R.id.tvComplete).text = " 售后 "

                    findView<TextView>(R.id.tv_loading)
                        .background = getDrawable(R.drawable.bg_fff6f7fb_radius_46)
                    findView<TextView>(R.id.tv_loading)
                        .setTextColor(ViewKnife.getColor(R.color.color_FFB5B6BA))


                    //任一商品存在异常时 售后按钮标红
                    var isType = false
                    // Each list is scanned up to its first exception item. A hit in either list
                    // turns the after-sale button red; otherwise it is green. Both lists are
                    // dereferenced with !!, so a bean missing either list throws
                    // NullPointerException during bind.
                    for (i in bean.itemsForOther!!) {
                        if (i.isException == true) {
                            isType = true
                            break
                        }
                    }

                    for (i in bean.itemsForWeight!!) {
                        if (i.isException == true) {
                            isType = true
                            break
                        }
                    }
                    if (isType) {
                        findView<TextView>(R.id.tvComplete).background =
                            resources.getDrawable(R.drawable.bg_ffe8452d_radius_46, null)
                    } else {
                        findView<TextView>(R.id.tvComplete).background =
                            resources.getDrawable(R.drawable.bg_ff4b9465_radius_46, null)
                    }
                }

                onClick(R.id.item) {
                    //详情
                    TaskDetailsActivity.start(mActivity, getModel<TaskItemBean>(), false)
                }

                onClick(R.id.tv_loading) {

                    // Tasks on this list are already delivered, so this button only shows why the
                    // loading state can't be changed.
                    toast("已配送完成，不可修改")
                }

                onClick(R.id.tvComplete) {
                    // Only exceptionStatus 0 opens the after-sale screen. Any other value, and
                    // null, shows the already-handled toast instead.
                    val model = getModel<TaskItemBean>()

                    //未处理状态 才可以点击
                    if (model.exceptionStatus == 0L) {
                        AfterSaleActivity.start(mActivity, model)
                    } else {
                        toast("该订单已处理过售后，不可再次处理")
                    }
                }
            }
        }.doOnRefresh(suspendFunc = {
            var time = (mActivity as TaskActivity).time
            getApi(DriverApi::class.java).getDeliveryTasks(
                lineId,
                time,
                ZKDateFormatUtil.getDateStr(
                    ZKDateFormatUtil.dateToLong(
                        time,
                        "yyyy-MM-dd"
                    ) + 1000 * 3600 * 24, "yyyy-MM-dd"
                ),
                5,
                null
            )
        }) {
            // The request above passes lineId, the host's current time string and an end date one
            // day later. It parses time as yyyy-MM-dd into milliseconds, adds 1000 * 3600 * 24 =
            // 86,400,000 ms and formats the sum back, so each refresh covers the chosen day up to
            // the next one. On success the returned tasks are added to the list.
            onSuccess {
                requireView().findViewById<ZKBrv>(R.id.recyclerView).addData(it)
            }
            onFailed {
                // A failed request shows the error message from the response as a short toast.
                ZKToastUtils.showShort(it.errorMsg)
            }
        }
    }

    /**
     * No view-model observers are registered here; all list updates come through the refresh
     * handler set up in initData.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.run {
        }
    }
}
