/*
 * Shows the exception-handling screen for one task sub-item, which start() passes in the intent
 * under "taskItemBean". onInit drops any fragment left in fragmentLayout, reads the item and calls
 * setData. setData asks the view model for user info and for the order by the item's id, and
 * requests storage and camera permission. When the order arrives through the orderItem state, the
 * activity keeps it in its own orderItem field, fills the submitter, supplier, code, address and
 * name views, sets up the dial buttons and puts a new AfterSaleDetailsFragment in fragmentLayout.
 */
package com.velvelix.driver.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.OrderItemBean
import com.velvelix.driver.bean.TaskSubItemBean
import com.velvelix.driver.bean.UserInfoBean
import com.velvelix.driver.databinding.ActivityExceptionListBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.fragment.AfterSaleDetailsFragment
import com.dranerio.common.base.activity.ZKBaseTitleActivity
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.ZKToastUtils
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.singleClick
import com.dranerio.common.widget.TitleView

import kotlinx.android.synthetic.main.activity_exception_list.*

class AfterSaleDetailsActivity : ZKBaseTitleActivity<ActivityExceptionListBinding, DriverModel>() {

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
    }

    var userInfoData: UserInfoBean? = null

    var indexType: Int = 0

    // Used as the request code for the permission request in setData, and exposed through
    // getREQUEST_IMAGE_CAPTURE.
    private val REQUEST_IMAGE_CAPTURE = 1
    var taskSubItem: TaskSubItemBean? = null

    override fun getLayoutId(): Int = R.layout.activity_exception_list

    /**
     * @description 自定义标题栏
     */
    override fun customTitleView(titleView: TitleView) {
        titleView.setTitle("异常处理")
        titleView.setBackground(getDrawable(R.drawable.bg_title))
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // A form restored after recreation has no order to show yet; the order request below
        // brings a fresh one.
        supportFragmentManager.findFragmentById(R.id.fragmentLayout)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        // The key must match the one written by start(); if the extra is absent, taskSubItem stays
        // null and setData requests no order.
        taskSubItem = intent.getParcelableExtra("taskItemBean")
        setData()

    }


    override fun initViewObservable() {
        super.initViewObservable()

        viewModel?.run {

            observeState(orderItem) {
                onSuccess {
                    // The qualifier is needed because, inside viewModel?.run, a bare orderItem
                    // resolves to the view model's state rather than this activity's field.
                    this@AfterSaleDetailsActivity.orderItem = it
                    // Name and phone show only when both are non-empty; otherwise the text is "空".
                    // For example, sortName "A" with a null sorterTel shows "空".
                    if (!it.sortName.isNullOrEmpty()) {
                        if (it.sorterTel.isNullOrEmpty()) {
                            tv_submitter.text = "空"
                        } else {
                            tv_submitter.text = "${it.sortName}(${it.sorterTel})"
                        }
                    } else {
                        tv_submitter.text = "空"
                    }
                    tv_submitter_type.gone()
                    tv_supplier.text = it.businessLeader + " " + it.businessLeaderTel
                    // "自供" shows only when goodsSource converts to 2; for any other value, or a
                    // null goodsSource (null == 2 is false), the view is hidden and its text set
                    // to null.
                    tv_supplier_type.text = if (it.goodsSource?.toInt() == 2) {
                        "自供"
                    } else {
                        tv_supplier_type.gone()
                        null
                    }
                    this@AfterSaleDetailsActivity.tvOrderCode.text = it.id.toString()
                    this@AfterSaleDetailsActivity.tvAddress.text = it.detailedAddress
                    this@AfterSaleDetailsActivity.tvName.text = it.corpName

                    //处理拨打电话的逻辑
                    val callSupplierIntent = Intent()
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself. The intent is built from the order received in this update.
                    callSupplierIntent.action = Intent.ACTION_DIAL

                    callSupplierIntent.data = Uri.parse("tel:" + it.businessLeaderTel)
                    tv_call_supplier.singleClick {
                        startActivity(callSupplierIntent)

                    }

                    val callSubmitterIntent = Intent()
                    callSubmitterIntent.action = Intent.ACTION_DIAL

                    callSubmitterIntent.data = Uri.parse("tel:" + it.businessLeaderTel)
                    callSubmitterIntent.data = Uri.parse("tel:" + it.sorterTel)
                    tv_call_submitter.singleClick {
                        startActivity(callSubmitterIntent)
                    }

                    // This runs on every success; replace swaps in a fresh fragment for the new
                    // order, so fragmentLayout never holds more than one.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragmentLayout, AfterSaleDetailsFragment()).commit()
                }

            }

            observeState(loginCode) {
                onSuccess {

                }
                // Success is ignored; on failure, a toast shows only when errorMsg is not null.
                onFailed {
                    it.errorMsg?.let { msg -> ZKToastUtils.show(msg) }

                }
            }
        }


    }

    private fun setData() {

        // Runs the base class initData before the requests below.
        super.initData()
        viewModel?.run {
            userInfo()
            // The order is requested only when both the item and its id are non-null; the observer
            // in initViewObservable fills the views once it succeeds.
            taskSubItem?.let { item ->
                item.id?.let { id ->
                    getOrderItem(id.toLong())
                }
            }
        }

        setAdapter(taskSubItem)
        // Hides the order code, time and line name row for this screen.
        layout_order_code_and_time_or_lineName.gone()

        // Only the storage permission is checked, but when it is missing, storage and camera are
        // requested together under REQUEST_IMAGE_CAPTURE.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), REQUEST_IMAGE_CAPTURE
            )
        }
    }

    // Holds the most recent order from a successful orderItem update; it is null until the first
    // one arrives.
    var orderItem: OrderItemBean? = null

    fun getREQUEST_IMAGE_CAPTURE() = REQUEST_IMAGE_CAPTURE


    private fun setAdapter(data: TaskSubItemBean?) {

    }

    companion object {


        /**
         * item may be null, in which case the screen opens without requesting an order.
         */
        fun start(context: Context, item: TaskSubItemBean?) {
            val intent = Intent(context, AfterSaleDetailsActivity::class.java)
            intent.putExtra("taskItemBean", item)
            context.startActivity(intent)
        }
    }
}
