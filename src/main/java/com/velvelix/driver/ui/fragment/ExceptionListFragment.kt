/*
 * Shows the order items of the exception held by the hosting ExceptionListActivity as a list, each
 * row giving the goods name and booked quantity, and opens ExceptionDetailsActivity for a tapped
 * row. The item is read in onAttach, before initData builds the list from it.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.ExceptionBean
import com.velvelix.driver.bean.ExceptionOrderBean
import com.velvelix.driver.databinding.FragmentExceptionListBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.ExceptionDetailsActivity
import com.velvelix.driver.ui.ExceptionListActivity
import com.dranerio.common.base.fragment.ZKBaseFragment

class ExceptionListFragment : ZKBaseFragment<FragmentExceptionListBinding, DriverModel>() {
    var item: ExceptionBean? = null


    override fun initParam() {
        super.initParam()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The cast requires the host to be an ExceptionListActivity; any other host throws
        // ClassCastException.
        item = (activity as ExceptionListActivity).item
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_exception_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        super.initData()


        // Registers a single row type bound to item_exception_list; the models are assigned once
        // setup returns.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).linear().setup {
            addType<ExceptionOrderBean>(R.layout.item_exception_list)
            onBind {
                findView<TextView>(R.id.tvName).text = getModel<ExceptionOrderBean>().goodsName
                // Two decimals then the unit, so bookingNum 3.5 with unit kg shows 3.50kg.
                findView<TextView>(R.id.tv_weight).text = String.format(
                    "%.2f%s",
                    getModel<ExceptionOrderBean>().bookingNum,
                    getModel<ExceptionOrderBean>().goodsUnit
                )
            }
            onClick(R.id.item) {
                // Passes the tapped row's ExceptionOrderBean to the details screen.
                ExceptionDetailsActivity.start(mActivity, getModel())
            }
        }.models = item?.orderItems
    }

}
