/*
 * Shows the delivered-task list inside SSTaskActivity. Once the activity exists, the fragment
 * turns the activity's list and chosen time into request entries held in the list field. initData
 * sets up a ZKBrv recycler whose refresh posts that list to DriverApi.getDeliveryTasksSubsititute
 * and adds the returned TaskItemBean rows. Each row shows its delivery, loading, payment and
 * exception state, and its clicks open task details or after-sale. The list reloads on every
 * onResume and whenever a fragment result arrives under "requestKey".
 */
package com.velvelix.driver.ui.fragment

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
import com.velvelix.driver.ui.SSTaskActivity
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
import java.time.LocalDate

class SSDeliveredFragment : ZKBaseFragment<FragmentTaskBinding, DriverModel>() {
    var index = -1
    var deliveryTime = "全部"
    var cuState = ""
    /**
     * Request body for the refresh call, with one map per entry of the activity's list; initData's
     * refresh lambda reads this field, since no local list shadows it there.
     */
    var list: MutableList<HashMap<String, Any>> = ArrayList()
    var date: String = ZKDateFormatUtil.getTomorrowDate()
    override fun initParam() {
        super.initParam()

        // Any result posted to the parent FragmentManager under "requestKey" reloads the list; the
        // bundle's content does not change what is fetched.
        setFragmentResultListener("requestKey"){ requestKey, bundle ->
            bundle.getString("bundleKey")
            view!!.findViewById<ZKBrv>(R.id.recyclerView).page.refresh()

        }

    }
    /**
     * Registers on parentFragmentManager with this fragment as lifecycle owner, so results are
     * delivered only while the fragment is at least started and the registration ends when it is
     * destroyed.
     */
    fun Fragment.setFragmentResultListener(
        requestKey: String,
        listener: (resultKey: String, bundle: Bundle) -> Unit
    ) {
        parentFragmentManager.setFragmentResultListener(requestKey, this) { resultKey, bundle ->
            listener.invoke(resultKey, bundle)
        }
    }





    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This local shadows the field; entries are appended to this.list, which initData's refresh
        // request sends. onActivityCreated runs before onResume, so the first refresh already has them.
        // It runs again each time the view is recreated, so this.list is emptied first.
        val list = (activity as SSTaskActivity).list
        this.list.clear()
        list?.forEach {


            val hashMap: HashMap<String, Any> = HashMap()
            // Every entry asks for the same fixed orderStatus 5; only customId differs between
            // entries, while both dates come from the activity's one time value.
            hashMap["customId"] = it.toLong()
            hashMap["orderStatus"] = 5
            hashMap["receiptDate"] = (mActivity as SSTaskActivity).time.toString()
            // With an empty time, takeIf yields null and an empty text is stored, as for receiptDate.
            // Otherwise the time must be ISO yyyy-MM-dd or LocalDate.parse throws, and
            // plusDays rolls over month and year ends.
            hashMap["receiptDate2"] = (mActivity as SSTaskActivity).time.toString().takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it) }?.plusDays(1)?.toString() ?: ""

            this.list.add(hashMap)
        }

    }
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_task


    override fun initVariableId() = BR.viewModel

    /**
     * Refreshing on each resume reloads the rows after returning from TaskDetailsActivity or
     * AfterSaleActivity.
     */
    override fun onResume() {
        super.onResume()

        view!!.findViewById<ZKBrv>(R.id.recyclerView).page.refresh()

    }
    override fun initData() {
        super.initData()

        // With load-more off, only the refresh request runs, so one response carries the whole
        // list.
        view!!.findViewById<ZKBrv>(R.id.recyclerView).page.setEnableLoadMore(false)
        view!!.findViewById<ZKBrv>(R.id.recyclerView).linear {
        setup {
            addType<TaskItemBean>(R.layout.item_task)
            onBind {
                // A null corpName is shown as the text "null", because toString is called on the
                // nullable result.
                findView<TextView>(R.id.tvName).text=getModel<TaskItemBean?>()?.corpName.toString()
                // Only an explicit true counts as delivered; false and null both fall to the
                // pending style, which also turns tvTimeOrLineName orange.
                if (getModel<TaskItemBean?>()?.isDelivery==true){
                    findView<TextView>(R.id.tvIsDelivery).text="已配送"
                    findView<TextView>(R.id.tvIsDelivery).setTextColor(ViewKnife.getColor(R.color.color_FF4B9465))
                    findView<TextView>(R.id.tvTimeOrLineName).setTextColor(ViewKnife.getColor(R.color.color_FF3B3B3B))
                    findView<TextView>(R.id.tvIsDelivery)
                        .background = this@linear.resources.getDrawable(R.drawable.bg_is_delivery, null)
                }else{
                    findView<TextView>(R.id.tvIsDelivery).text="待配送"
                    findView<TextView>(R.id.tvIsDelivery).setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                    findView<TextView>(R.id.tvTimeOrLineName).setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))
                    findView<TextView>(R.id.tvIsDelivery)
                        .background = this@linear.resources.getDrawable(R.drawable.bg_is_not_delivery, null)
                }

                findView<TextView>(R.id.tvContact).text="联系人："+getModel<TaskItemBean?>()?.businessLeader

                findView<TextView>(R.id.tvAddress).text="地址："+getModel<TaskItemBean?>()?.detailedAddress

                findView<TextView>(R.id.tvTel).text=getModel<TaskItemBean?>()?.businessLeaderTel.toString()

                findView<TextView>(R.id.tvOrderCode).text="订单编号："+getModel<TaskItemBean?>()?.orderCode

                // A missing time point leaves the part before the brackets empty, but a null
                // receiptDate prints as "null", e.g. "(null)" when both are null.
                findView<TextView>(R.id.tvTimeOrLineName).text= "${getModel<TaskItemBean?>()?.deliveryTimePoint ?: ""}(${getModel<TaskItemBean?>()?.receiptDate})"

                findView<TextView>(R.id.tvMoney).text=getModel<TaskItemBean?>()?.payAmount.toString()

                if (getModel<TaskItemBean?>()?.isLoading==true){
                    findView<TextView>(R.id.tv_is_loading).text="已收货装车"
                    findView<TextView>(R.id.tv_is_loading).setTextColor(ViewKnife.getColor(R.color.color_FF4B9465))

                }else{
                    findView<TextView>(R.id.tv_is_loading).text="未收货装车"
                    findView<TextView>(R.id.tv_is_loading).setTextColor(ViewKnife.getColor(R.color.color_FFED7E33))

                }

                //支付状态, 1未支付 2部分支付 3全部支付
                when(getModel<TaskItemBean?>()?.payStatus){
                    "1"->{
                        findView<TextView>(R.id.tvPay).text="支付状态：未支付"
                    }
                    "2"->{
                        findView<TextView>(R.id.tvPay).text="支付状态：部分支付"
                    }
                    "3"->{
                        findView<TextView>(R.id.tvPay).text="支付状态：全部支付"
                    }
                    else->{
                        findView<TextView>(R.id.tvPay).text=""
                    }
                }
                // The after-sale button is shown on every row; whether it acts is decided by the
                // click handler on tvComplete.
                findView<TextView>(R.id.tvComplete).visibility = View.VISIBLE
                findView<TextView>(R.id.tvComplete).text=" 售后 "


                // tv_loading is always drawn greyed, matching its click handler, which only shows
                // a toast.
                findView<TextView>(R.id.tv_loading).background = this@SSDeliveredFragment.getDrawable(R.drawable.bg_fff6f7fb_radius_46)
                findView<TextView>(R.id.tv_loading).setTextColor(ViewKnife.getColor(R.color.color_FFB5B6BA))


                // Becomes true if any item in either itemsForOther or itemsForWeight has
                // isException true, and stays true once set; e.g. other [false] and weight [null,
                // true] gives true. Both lists must be non-null or the !! throws while binding.
                var isException = false
                getModel<TaskItemBean>().itemsForOther!!.forEach {
                    if (it?.isException ==true || isException){
                        isException=true
                    }
                }
                getModel<TaskItemBean>().itemsForWeight!!.forEach {
                    if (it?.isException ==true || isException){
                        isException=true
                    }
                }
                // Rows with an exception item get the red-toned after-sale background, all others
                // the green one.
                if (isException){
                    findView<TextView>(R.id.tvComplete).background=
                        this@linear.resources.getDrawable(R.drawable.bg_ffe8452d_radius_46, null)
                }else{
                    findView<TextView>(R.id.tvComplete).background=
                        this@linear.resources.getDrawable(R.drawable.bg_ff4b9465_radius_46, null)
                }



            }
            onClick(R.id.item){
                // The whole row opens the details screen for this model, passing false as the
                // third argument.
                TaskDetailsActivity.start(mActivity,getModel(),false)

            }
            onClick(R.id.tv_loading){
                    toast("已配送完成，不可修改")
            }

            onClick(R.id.tvComplete) {
                val model = getModel<TaskItemBean>()
                // After-sale opens only when exceptionStatus is exactly 0; a null or any other
                // value shows a toast saying after-sale was already handled.
                if(model.exceptionStatus !=null && model.exceptionStatus ==0L){
                    AfterSaleActivity.start(mActivity, model)
                }else  toast("该订单已处理过售后，不可再次处理")


            }

        }
        }.doOnRefresh(suspendFunc = {
            getApi(DriverApi::class.java).getDeliveryTasksSubsititute(list)
        }){
            onSuccess {
                // Rows returned by getDeliveryTasksSubsititute go to the recycler through addData.
                view!!.findViewById<ZKBrv>(R.id.recyclerView).addData(it)
            }
            onFailed {
                // A failed request shows only the error message as a short toast; the rows already
                // shown are left unchanged.
                ZKToastUtils.showShort(it.errorMsg)
            }

        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.run {


        }


    }

}
