/*
 * Shows the list of exception goods for one order. The ExceptionBean passed by start supplies the
 * title and the header texts, and an ExceptionListFragment fills the container below. The title
 * comes from the status of the first order item, while the header copies the order's name, code,
 * date and address.
 */
package com.velvelix.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionBean
import com.velvelix.driver.databinding.ActivityExceptionListBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.fragment.ExceptionListFragment
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.gone
import com.dranerio.common.widget.TitleView

class ExceptionListActivity : ZKBaseTitleActivity<ActivityExceptionListBinding, DriverModel>() {
    companion object {
        /**
         * The bean travels as a Parcelable extra under "item", the key that customTitleView reads.
         */
        fun start(context: Context, item: ExceptionBean) {
            val intent = Intent(context, ExceptionListActivity::class.java)
            intent.putExtra("item", item)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exception_list
    }

    var item: ExceptionBean? = null

    override fun customTitleView(titleView: TitleView) {
        // The item is only assigned here, and initHeader reads it. If this ran after onInit, the
        // header texts would stay unset.
        item = intent.getParcelableExtra("item")
        /*待处理0
待划分责任1
已处理2*/
        titleView.setTitle(
            when (item?.orderItems?.firstOrNull()?.exceptionStatus) {
                // Only the first order item decides the title; for example, a status of 1 gives
                // the second title. An empty or missing list, or a status outside 0 to 2, gives
                // the error title.
                0 -> "待处理商品"
                1 -> "待划分责任商品"
                2 -> "已处理商品"
                else -> "类型错误，请联系技术支持"
            }
        )
        titleView.setBackground(getDrawable(R.drawable.bg_title))
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.let {
            // Here loginCode results only produce a toast: fixed text on success, the state's
            // errorMsg on failure.
            observeState(it.loginCode) {
                onSuccess {
                    ZKToastUtils.showShort("确认成功")
                }
                onFailed {
                    ZKToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        //设置文本数据
        initHeader()
        // replace removes any fragment already in the container, so a fragment restored after
        // recreation is swapped out instead of stacked.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentLayout, ExceptionListFragment())
            .commit()
    }

    private fun initHeader() {
        // With no item the four texts keep their layout values, but the two rows below are still
        // hidden. The date is shown in full here, not cut to ten characters as on the details
        // screen.
        item?.let {
            //采购商
            findViewById<TextView>(R.id.tvName).text = it.purchasingInstName
            //订单号
            findViewById<TextView>(R.id.tvOrderCode).text = it.orderCode
            //日期
            findViewById<TextView>(R.id.tv_date).text = it.receiptDate
            //收货地址
            findViewById<TextView>(R.id.tvAddress).text = it.detailAddress
        }
        //隐藏供应商与提交人
        findViewById<LinearLayout>(R.id.layout_submitter).gone()
        findViewById<LinearLayout>(R.id.layout_supplier).gone()
    }
}
