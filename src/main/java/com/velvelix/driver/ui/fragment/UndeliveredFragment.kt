/*
 * Shows a delivery line's task orders as a list and lets the driver finish a delivery with photos.
 * Each resume reloads the list through the refresh block set up in initData. That block queries
 * DriverApi with the host TaskActivity's lineId and a one-day date range starting at its time,
 * then hands the rows to the list. Tapping a row's complete button opens a photo dialog: the
 * picked images are uploaded through DriverModel, and their uploaded data is joined and sent with
 * the order id and type in a delivery edit request. A success on the model's loginCode state
 * refreshes the list again, and the refresh block requires the host activity to be a TaskActivity,
 * since it casts to it.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.app.Dialog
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
import com.velvelix.driver.bean.ImgBean
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.databinding.FragmentTaskBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.TaskActivity
import com.velvelix.driver.ui.TaskDetailsActivity
import com.velvelix.driver.utils.DialogUtils
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.ext.doOnRefresh
import com.dranerio.common.ext.observeState
import com.dranerio.common.http.getApi
import com.dranerio.common.utils.ZKDateFormatUtil
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.getDrawable
import com.dranerio.common.utils.singleClick
import kotlinx.android.synthetic.main.fragment_task.*
import tech.linjiang.pandora.util.ViewKnife

/**
 * Binds the fragment_task layout to DriverModel through the viewModel binding variable;
 * recyclerView is that layout's list, reached through the synthetic import.
 */
class UndeliveredFragment : ZKBaseFragment<FragmentTaskBinding, DriverModel>() {

    var dialog: Dialog? = null

    // Uploaded images keyed by the local file path
    val hashMap = HashMap<String, ImgBean>()

    var index = -1

    /**
     * Forwards a result under requestKey to the parent fragment manager, as an extension usable on
     * any Fragment inside this class.
     */
    fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
        parentFragmentManager.setFragmentResult(requestKey, result)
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
     * Reloads on every resume, so the list also updates after returning from TaskDetailsActivity.
     * Load-more is turned off, so only the refresh block ever fills the list.
     */
    override fun onResume() {
        super.onResume()
        recyclerView.page.enableLoadMore = false
        recyclerView.page.refresh()

    }

    /**
     * The refresh block asks for tasks from time up to the next day: time is parsed as yyyy-MM-dd
     * to milliseconds, 86,400,000 ms (1000*60*60*24) is added, and the sum is formatted back, so a
     * start date d gives the end date d+1.
     */
    override fun initData() {
        super.initData()
        recyclerView.linear {
            setup {
                addType<TaskItemBean>(R.layout.item_task)
                onBind {
                    val model = getModel<TaskItemBean>()
                    findView<TextView>(R.id.tvName).text = model.corpName
                    // Only true counts as delivered; false and null both show the pending text.
                    findView<TextView>(R.id.tvIsDelivery).text =
                        if (model.isDelivery == true) "已配送" else "待配送"
                    findView<TextView>(R.id.tvContact).text =
                        String.format("联系人：%s", model.businessLeader)
                    findView<TextView>(R.id.tvAddress).text =
                        String.format("地址：%s", model.detailedAddress)
                    findView<TextView>(R.id.tvTel).text = model.businessLeaderTel
                    findView<TextView>(R.id.tvOrderCode).text =
                        String.format("订单编号：%s", model.orderCode)
                    // A null delivery time point becomes an empty string in front of the receipt
                    // date in parentheses.
                    findView<TextView>(R.id.tvTimeOrLineName).text =
                        "${model.deliveryTimePoint ?: ""}(${model.receiptDate})"
                    findView<TextView>(R.id.tvMoney).text = model.payAmount
                    // Only true gives the first text and colour; false and null give the other.
                    // Both branches set text and colour, so a recycled view keeps nothing from its
                    // previous row.
                    if (model.isLoading == true) {
                        findView<TextView>(R.id.tv_is_loading).text = "已收货装车"
                        findView<TextView>(R.id.tv_is_loading).setTextColor(ViewKnife.getColor(R.color.color_FF4B9465))
                    } else {
                        findView<TextView>(R.id.tv_is_loading).text = "未收货装车"
                        findView<TextView>(R.id.tv_is_loading).setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                    }
                    val payStatus = model.payStatus
                    findView<TextView>(R.id.tvPay).text = ""
                    if (payStatus != null) {
                        // Any other value, or a null status, leaves tvPay empty rather than with
                        // the text an earlier bind of this recycled view gave it.
                        when(payStatus) {
                            "1" -> {
                                findView<TextView>(R.id.tvPay).text =
                                    "支付状态：未支付"
                            }
                            "2" -> {
                                findView<TextView>(R.id.tvPay).text =
                                    "支付状态：部分支付"
                            }
                            "3" -> {
                                findView<TextView>(R.id.tvPay).text =
                                    "支付状态：全部支付"
                            }
                        }
                    }

                    // Set on every bind, so each row shows the complete button with the same
                    // background and text whatever its isDelivery value.
                    findView<TextView>(R.id.tvComplete).visibility = View.VISIBLE
                    findView<TextView>(R.id.tvComplete).background =
                        resources.getDrawable(R.drawable.bg_ff4b9465_radius_46, null)
                    findView<TextView>(R.id.tvComplete).text = "完成配送"
                    // Opens the details screen with true, while a tap on the row itself opens it
                    // with false; getModel is read at click time, so it returns the row bound when
                    // the click happens.
                    findView<TextView>(R.id.tv_loading).singleClick {
                        TaskDetailsActivity.start(mActivity, getModel<TaskItemBean>(), true)
                    }
                    findView<TextView>(R.id.tv_loading).background =
                        getDrawable(R.drawable.bg_ff4b9465_radius_46)
                }
                // The dialog's save callback receives the picked images; the upload gets the
                // shared hashMap, and the success callback looks up each image's uploaded entry in
                // it by realPath.
                onClick(R.id.tvComplete) {
                    dialog = DialogUtils.addPrintReportDialog(mActivity,
                        blockSave = { imageList ->
                            viewModel.uploadMoreFile(mActivity as ZKBaseActivity<*, *>, hashMap, imageList, {
                                // Join the uploaded image data of the picked images with "|"
                                var images = ""
                                imageList.forEach {
                                    // Images with an id of 0 or less are skipped, as are paths
                                    // with no entry in hashMap. For example, images with ids 1, 0
                                    // and 2 whose entries hold data a, b and c give "a|c".
                                    if(it.id > 0) {
                                        val temp = hashMap[it.realPath]
                                        if(temp != null) {
                                            // Checking for the empty string keeps a separator out
                                            // of the front of the result.
                                            images = if(images == "") {
                                                temp.data!!
                                            } else {
                                                images + "|" + temp.data!!
                                            }
                                        }
                                    }
                                }
                                val map = HashMap<String, Any>()
                                // getModel here is the clicked row's item, so the request is tied
                                // to that row's order.
                                map["orderId"] = getModel<TaskItemBean>().orderId!!
                                map["type"] = getModel<TaskItemBean>().type!!
                                map["DeliveryIamge"] = images
                                viewModel?.tasksOrderItemIsDeliveryEdit(map)
                            }, {
                                // On upload failure only the error message is shown, and no edit
                                // request is sent.
                                ZKToastUtils.showShort(it.errorMsg)
                            })
                        })
                }
                onClick(R.id.item) {
                    TaskDetailsActivity.start(mActivity, getModel<TaskItemBean>(), false)
                }
            }
        }.doOnRefresh(suspendFunc = {
            val time = (mActivity as TaskActivity).time
            getApi(DriverApi::class.java).getDeliveryTasks(
                (activity as TaskActivity).lineId,
                time,
                ZKDateFormatUtil.getDateStr(
                    ZKDateFormatUtil.dateToLong(time, "yyyy-MM-dd") + 1000 * 60 * 60 * 24,
                    "yyyy-MM-dd"
                ),
                3,
                null
            )
        }, block = {
            onSuccess {
                // Hands the returned tasks to the list; a failed request only shows its error
                // message.
                recyclerView.addData(it)
            }
            onFailed {
                ZKToastUtils.showShort(it.errorMsg)
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // If viewModel is null, no observer is registered and finished deliveries do not refresh
        // the list.
        viewModel?.let {
            // With the loading dialog: its end also closes the one the photo upload opened.
            observeState(it.loginCode, true) {
                onSuccess {
                    // A successful state reloads the list through the same refresh block, so the
                    // orders are fetched again.
                    recyclerView.page.refresh()
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }
}
