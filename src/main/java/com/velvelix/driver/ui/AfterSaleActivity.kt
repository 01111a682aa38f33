/*
 * Shows the goods of one delivery task in two lists, weighted and non-weighted, and lets the
 * driver open the after-sale detail screen for one row. The task arrives as the "taskItemBean"
 * extra, which onInit stores in m_item before building both lists and the weight and count headers
 * through setAdapter. Each onResume asks the view model for the task again by order code. A
 * successful reply replaces m_item and the list rows, while the headers keep the values computed
 * in setAdapter. When the detail screen returns "isSave" true, the task is fetched again.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.bean.TaskSubItemBean
import com.velvelix.driver.databinding.ActivityAfterSaleBinding
import com.velvelix.driver.model.DriverModel
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import com.dranerio.common.widget.TitleView

import tech.linjiang.pandora.util.ViewKnife

class AfterSaleActivity : ZKBaseTitleActivity<ActivityAfterSaleBinding, DriverModel>() {
    /**
     * Holds the task being shown, first from the intent and then the first task of each successful
     * fetch; the row click checks its exceptionStatus.
     */
    var m_item: TaskItemBean? = null
    /**
     * Stays null until onInit registers it.
     */
    private var details: ActivityResultLauncher<Intent>? = null

    companion object {

        /**
         * The extra key must match the one onInit reads back with getParcelableExtra.
         */
        fun start(context: Context, item: TaskItemBean) {
            context.startActivity(Intent(context, AfterSaleActivity::class.java).putExtra("taskItemBean", item))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_after_sale
    }

    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle("售后处理")
        titleView.setBackground(getDrawable(R.drawable.bg_title))
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * This runs on the first show and on every return from another screen, so the lists are
     * reloaded each time. It throws if m_item is null.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getDeliveryTasksByOrderCode(m_item!!.orderCode)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // This must come before setData, because setAdapter reads m_item to fill the lists and
        // headers.
        m_item = intent.getParcelableExtra("taskItemBean")
        setData()
        // The contract is registered during onInit, before the activity starts. A cancelled
        // result, or one with no data or no true "isSave", triggers no reload.
        details = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data?.getBooleanExtra("isSave", false) == true) {
                viewModel.getDeliveryTasksByOrderCode(m_item!!.orderCode)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.run {
            observeState(taskItemData) {
                onSuccess {
                    // Only the first task in the result is used.
                    m_item = it[0]
                    findViewById<RecyclerView>(R.id.recyclerViewNonWeighted).bindingAdapter.models = it[0].itemsForOther
                    findViewById<RecyclerView>(R.id.recyclerViewWeighting).bindingAdapter.models = it[0].itemsForWeight
                }
                onFailed {
                }
            }

            // A failure shows its errorMsg as a toast, but only when the message is not null.
            observeState(loginCode) {
                onSuccess {

                }
                onFailed {
                    it.errorMsg?.let { msg -> ZKToastUtils.show(msg) }
                }
            }
        }
    }


    /**
     * Each list gets its own adapter. A row shows the name and the quantity to two decimals
     * followed by the unit, so 1.5 with "斤" shows "1.50斤". The button is red when isException is
     * true.
     */
    private fun createRecyclerBindingAdapter(): BindingAdapter {
        return BindingAdapter().apply {
            addType<TaskSubItemBean>(R.layout.item_task_details)
            onBind {
                val model = this.getModel<TaskSubItemBean>()
                this.findView<TextView>(R.id.tvName).text = model.goodsName
                this.findView<TextView>(R.id.tvSg).text =
                    String.format("%.2f%s", model.centBasketNum, model.goodsPriceUnit)
                this.findView<TextView>(R.id.tv_is_loading).text = "异常处理"
                if (model.isException!!) {
                    this.findView<TextView>(R.id.tv_is_loading).background =
                        resources.getDrawable(R.drawable.bg_exception_is_report, null)
                    this.findView<TextView>(R.id.tv_is_loading).setTextColor(ViewKnife.getColor(R.color.color_E8452D))
                } else {
                    this.findView<TextView>(R.id.tv_is_loading).background =
                        resources.getDrawable(R.drawable.bg_exception_is_not_report, null)
                    this.findView<TextView>(R.id.tv_is_loading).setTextColor(ViewKnife.getColor(R.color.color_FF3B3B3B))
                }

                // The gate checks the whole order in m_item, not the row. Only an exceptionStatus
                // of exactly 0 opens the detail screen, passing the row under "taskItemBean". A
                // null or any other value shows the already-handled toast.
                this.findView<TextView>(R.id.tv_is_loading).singleClick {
                    if (m_item != null && m_item!!.exceptionStatus != null && m_item!!.exceptionStatus == 0L) {
                        details?.launch(Intent(
                            mActivity, AfterSaleDetailsActivity::class.java
                        ).putExtra("taskItemBean", model))
                    } else {
                        toast("该订单已处理过售后，不可再次处理")
                    }
                }
            }
        }
    }

    /**
     * Adapters are always attached, even when data is null; only the rows and the sum then stay
     * empty.
     */
    private fun setAdapter(data: TaskItemBean?) {
        findViewById<RecyclerView>(R.id.recyclerViewNonWeighted).linear().adapter = createRecyclerBindingAdapter()
        data?.run {
            findViewById<RecyclerView>(R.id.recyclerViewNonWeighted).bindingAdapter.models = this.itemsForOther
        }
        findViewById<RecyclerView>(R.id.recyclerViewWeighting).linear().adapter = createRecyclerBindingAdapter()
        data?.run {
            findViewById<RecyclerView>(R.id.recyclerViewWeighting).bindingAdapter.models = this.itemsForWeight
        }
        // Total weight in 斤; 公斤 and 千克 count double
        var sum = 0.0
        // Fractions are kept, e.g. 2.5 公斤 adds 5. Any other unit adds nothing.
        if (data != null && data.itemsForWeight != null) {
            // For example, rows of 3 斤 and 1.5 公斤 add 3 + 3, which shows as "6.00斤".
            for (i in 0 until data.itemsForWeight!!.size) {
                when (data.itemsForWeight?.get(i)?.goodsPriceUnit) {
                    "斤" -> {
                        sum += data.itemsForWeight?.get(i)?.centBasketNum?.toDouble() ?: 0.0
                    }
                    "公斤" -> {
                        sum += (data.itemsForWeight?.get(i)?.centBasketNum?.toDouble() ?: 0.0) * 2
                    }
                    "千克" -> {
                        sum += (data.itemsForWeight?.get(i)?.centBasketNum?.toDouble() ?: 0.0) * 2
                    }
                }
            }

        }
        findViewById<TextView>(R.id.tvWeight).text = String.format("%.2f斤", sum)

        // Here data is forced non-null, so a null task throws. A null itemsForOther is printed by
        // %d as "null".
        findViewById<TextView>(R.id.tvTitleOther).text =
            String.format("非计重商品（%d）", data.run { this!!.itemsForOther?.size })
        // With a null task or a null list, the count is printed as "null".
        findViewById<TextView>(R.id.tvTitleWeight).text =
            String.format("计重商品（%d）", data?.run { itemsForWeight?.size })
    }

    private fun setData() {
        setAdapter(m_item)
    }

    /**
     * This only delegates to super; the detail screen's result arrives through the launcher
     * registered in onInit instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
