/*
 * Shows the details of one exception order. The order passed in by start is read in onInit, and
 * its id goes to the view model's getOrderItem. The observer on orderItem then fills the header
 * and picks a fragment for the form below. The header mixes fields from the passed order (date,
 * order code, status) with fields from the loaded item (name, submitter, address). A stale
 * fragment left by a recreated activity is removed first, so only the one added for the loaded
 * item remains.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionOrderBean
import com.velvelix.driver.bean.OrderItemBean
import com.velvelix.driver.databinding.ActivityExceptionListBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.fragment.ExceptionDetailsFragment
import com.velvelix.driver.ui.fragment.ExceptionUltimateSolutionDetailsFragment
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import com.dranerio.common.widget.TitleView

class ExceptionDetailsActivity : ZKBaseTitleActivity<ActivityExceptionListBinding, DriverModel>() {
    companion object {
        /**
         * Packs the order as a Parcelable extra under the key "exceptionItem", which onInit reads
         * back with the same key.
         */
        fun start(context: Context, exceptionOrderItem: ExceptionOrderBean) {
            val intent = Intent(context, ExceptionDetailsActivity::class.java)
            intent.putExtra("exceptionItem", exceptionOrderItem)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exception_list
    }

    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle("商品异常详情")
        titleView.setBackground(getDrawable(R.drawable.bg_title))
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    private var exceptionOrderItem: ExceptionOrderBean? = null
    var id: String? = null
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // A form restored after recreation has no order item yet; the reloaded item adds a fresh
        // one.
        supportFragmentManager.findFragmentById(R.id.fragmentLayout)?.let {
            // commitNow runs the removal synchronously, so it is done before the orderItem
            // observer can add the new fragment in a later transaction.
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        exceptionOrderItem = intent.getParcelableExtra("exceptionItem")
        // Without an id no request is made, so the observer never fires and no fragment is added.
        exceptionOrderItem?.id?.let {
            viewModel.getOrderItem(it.toLong())
        }
        //隐藏供应商
        findViewById<LinearLayout>(R.id.layout_supplier).gone()
        //只保留日期部分
        findViewById<TextView>(R.id.tv_date).text =
            exceptionOrderItem?.receiptDate?.substring(0..9)

    }

    /**
     * Holds the latest loaded order item; it stays null until the first success and is replaced on
     * each later one.
     */
    var item: OrderItemBean? = null
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.let {
            // Here loginCode results only produce a toast: a fixed confirmation text on success,
            // the state's errorMsg on failure.
            observeState(it.loginCode) {
                onSuccess {
                    ZKToastUtils.showShort("确认成功")
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }
            observeState(it.orderItem) {
                onSuccess { order ->
                    item = order
                    findViewById<TextView>(R.id.tvName).text = order.corpName
                    //提交人信息显示
                    if (!order.sortName.isNullOrEmpty()) {
                        if (!order.sorterTel.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.tv_submitter).text =
                                "${order.sortName}(${order.sorterTel})"
                        } else {
                            findViewById<TextView>(R.id.tv_submitter).text = "空"
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_submitter).text = "空"
                    }
                    // ACTION_DIAL opens the dialer with the submitter's number filled in and
                    // leaves placing the call to the user, so no call permission is needed.
                    findViewById<TextView>(R.id.tv_call_submitter).singleClick {
                        val intent = Intent()
                        intent.action = Intent.ACTION_DIAL
                        intent.data = Uri.parse("tel:${order.sorterTel}")
                        startActivity(intent)
                    }
                    findViewById<TextView>(R.id.tvAddress).text = order.detailedAddress
                    findViewById<TextView>(R.id.tv_submitter_type).gone()
                    findViewById<TextView>(R.id.tvOrderCode).text =
                        "${exceptionOrderItem!!.orderCode}"
                    // Status 0 shows the plain details form, and 1 and 2 both show the final
                    // solution form. Any other value, including a null order, only shows an error
                    // toast and leaves the container empty.
                    when (exceptionOrderItem?.exceptionStatus) {
                        0 -> {
                            supportFragmentManager.beginTransaction()
                                .add(R.id.fragmentLayout, ExceptionDetailsFragment())
                                .commit()
                        }
                        1, 2 -> {
                            supportFragmentManager.beginTransaction()
                                .add(R.id.fragmentLayout, ExceptionUltimateSolutionDetailsFragment())
                                .commit()
                        }
                        else -> {
                            "异常订单处理状态错误，请联系技术支持".toast()
                        }
                    }
                }
                // On a failed load the header keeps what onInit set and no fragment is added.
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }
}
