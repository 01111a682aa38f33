/*
 * Shows the read-only result of an order item's exception handling: goods details, liability,
 * description, credential images and a computed total. The item comes from the hosting
 * ExceptionDetailsActivity when the fragment attaches and again on every resume, and each time the
 * view model is asked to load exception types. initData fills the fixed text and sets up a
 * three-column image grid. onResume refills that grid from the pipe-separated credential paths and
 * recomputes the total. The exceptionTypes observer then treats solutionType as a one-based index
 * into the loaded list to show the type and solution names.
 */
package com.velvelix.driver.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.ZKPicturePreviewTools
import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.BR
import com.velvelix.driver.R
import com.velvelix.driver.bean.OrderItemBean
import com.velvelix.driver.databinding.FragmentExceptionUltimateSolutionDetailsBinding
import com.velvelix.driver.model.DriverModel
import com.velvelix.driver.ui.ExceptionDetailsActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.constant.ZKConstant
import com.dranerio.common.ext.observeState
import com.dranerio.common.utils.gone
import com.dranerio.common.utils.visible

class ExceptionUltimateSolutionDetailsFragment : ZKBaseFragment<FragmentExceptionUltimateSolutionDetailsBinding, DriverModel>() {

    /**
     * Set from orderItem.exceptionType only while still null, then used both to pick the waiver
     * layout's visibility and as a one-based index into the exception type list.
     */
    var solutionType :Int ?= null
    /**
     * Credential media shown in the grid; cleared and rebuilt on each resume, and copied for the
     * preview when an image is clicked.
     */
    var imgList = mutableListOf<LocalMedia>()
    /**
     * Collects the host-prefixed paths reported by imgString successes; in this file it is
     * otherwise only logged.
     */
    var imgListTemp = mutableListOf<String>()

    override fun initParam() {
        super.initParam()
    }

    private var orderItem: OrderItemBean? = null
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast requires the host to be ExceptionDetailsActivity; any other host throws
        // ClassCastException here and again in onResume.
        orderItem = (activity as ExceptionDetailsActivity).item
        viewModel?.getexceptionType()
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_exception_ultimate_solution_details
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
    override fun onResume() {
        super.onResume()
        orderItem = (activity as ExceptionDetailsActivity).item
        viewModel?.getexceptionType()
        imgList.clear()
        // Splitting an empty string yields [""], which takeIf discards so the grid stays empty;
        // "a.jpg|b.jpg" gives two media parsed against APP_HOST.
        orderItem?.exceptionCredentials?.split("|")?.takeIf { it != listOf("") }?.forEach {
            imgList.add(LocalMedia.parseHttpMedia(ZKConstant.ZKHost.APP_HOST, it))
        }
        // Replaces the models of the adapter that setup installed in initData, so the grid shows
        // only the freshly parsed list.
        view!!.findViewById<RecyclerView>(R.id.rv_img).bindingAdapter.models = imgList
        // A nonzero discount takes precedence over an amount, and the unit price path is the
        // fallback. The discount is a percentage of the booked value: discount 20, bookingNum 5,
        // sellPrice 3 gives 20×0.01×5×3 = "共:3.00元". A null bookingNum or sellPrice throws here.
        if (orderItem?.exceptionDiscount!=null && orderItem?.exceptionDiscount!! != 0.0) {
            view!!.findViewById<TextView>(R.id.tv_num).text = "共:${String.format("%.2f", orderItem!!.exceptionDiscount!!*0.01*orderItem?.bookingNum!!*orderItem?.sellPrice!!)}元"
        }else if (orderItem?.exceptionAmount!=null && orderItem?.exceptionAmount!! != 0.0) {
            // The amount is money already, as the form caps it at the paid total.
            view!!.findViewById<TextView>(R.id.tv_num).text = "共:${String.format("%.2f", orderItem!!.exceptionAmount!!)}元"
        }else{
            // A weight is priced at the unit price, e.g. 2.5 × 4 → "共:10.00元".
            view!!.findViewById<TextView>(R.id.tv_num).text = "共:${String.format("%.2f", (orderItem?.exceptionAmount2 ?: 0.0)*orderItem?.sellPrice!!)}元"
        }
    }

    override fun initData() {
        super.initData()
        view!!.findViewById<TextView>(R.id.tv_good_name).text = orderItem?.goodsName.toString()
        // String templates print a null field as "null", so a missing unit shows up in the text.
        view!!.findViewById<TextView>(R.id.tv_booking_num).text = "${orderItem?.bookingNum}${orderItem?.goodsUnit}"
        view!!.findViewById<TextView>(R.id.tv_cent_basket_num).text = "${orderItem?.centBasketNum}${orderItem?.goodsPriceUnit}"
        view!!.findViewById<TextView>(R.id.tv_unit_price).text = "${orderItem?.sellPrice}元/${orderItem?.goodsPriceUnit}"
        // A missing exception count is shown as 0 in both count fields.
        view!!.findViewById<TextView>(R.id.tv_exception_count).text = "${orderItem?.exceptionCount?:0}"
        view!!.findViewById<TextView>(R.id.tv_exception_count1).text = "${orderItem?.exceptionCount?:0}"

        // Runs only while solutionType is unset, so later calls to initData leave the visibility
        // as it was first set.
        if (solutionType == null && orderItem?.exceptionType != null ){
            solutionType = orderItem?.exceptionType!!.toInt()
            setVisibility(solutionType!!)
        }
        // dutyType codes 0–4 map to labels, and any other code or null gives an empty label. The
        // user follows a colon, so dutyType 2 with no user reads "分拣员责任:".
        view!!.findViewById<TextView>(R.id.tv_liability).text = "${
         when(orderItem?.dutyType?.toInt()){
             0 -> "尚未划分"
             1 -> "供应商责任"
             2 -> "分拣员责任"
             3 -> "配送员责任"
             4 -> "公司自行承担"
             else -> ""
         }
        }:${when(orderItem?.dutyUser){
            null  ->""
            "" ->""
            else -> orderItem?.dutyUser
        }}"
        view!!.findViewById<TextView>(R.id.tv_description).text = orderItem?.exceptionDescription
        view!!.findViewById<TextView>(R.id.tvUnit).text = orderItem?.goodsPriceUnit
        view!!.findViewById<TextView>(R.id.tvUnit1).text = orderItem?.goodsPriceUnit

        view!!.findViewById<RecyclerView>(R.id.rv_img)?.let {
            it.grid(3).setup{
                addType<LocalMedia>(R.layout.item_image_end_4)
                onBind {
                    val item = getModel<LocalMedia>()
                    // A media item with no local path that is not flagged as http renders as the
                    // add-image placeholder; every other item shows its picture.
                    if (item.realPath.isNullOrEmpty() && !item.isHttp){
                        findView<View>(R.id.imgCamera).gone()
                        findView<View>(R.id.tv_add_iamge).visible()
                        findView<View>(R.id.viewDel).gone()
                    }else{
                        // Relative http paths are prefixed with the media's app host
                        var imgPath = if (item.isHttp) {
                            // Checking for "http" also matches "https" URLs, so absolute URLs are
                            // used as given.
                            if (item.httpUrl.contains("http") || item.httpUrl.contains("https")) {
                                item.httpUrl
                            } else {
                                "${item.appHost}${item.httpUrl}"
                            }
                        } else {
                            item.realPath
                        }
                        findView<View>(R.id.imgCamera).visible()
                        findView<ImageView>(R.id.imgCamera).load(imgPath)
                        findView<View>(R.id.tv_add_iamge).gone()
                        findView<View>(R.id.viewDel).gone()
                    }
                }
                onClick(R.id.item) {
                    // The preview gets a copy of imgList, so changes made through the preview do
                    // not alter the grid's list.
                    val selectList = mutableListOf<LocalMedia>()
                    selectList.addAll(imgList)
                    ZKPicturePreviewTools()
                        .setSelectList(selectList)
                        .setSelectPicPos(modelPosition)
                        .show(mActivity)
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.let { model ->
            observeState(model.booleanData) {
            }
            observeState(model.imgString) {
                onSuccess {
                    Log.i("info","data:${it.data}")
                    Log.i("info","description:${it.description}")
                    Log.i("info","message:${it.message}")
                    // Every uploaded path is prefixed with DEV_HOST in full.
                    if (imgListTemp.isNullOrEmpty()) {
                        imgListTemp = mutableListOf(ZKConstant.ZKHost.DEV_HOST + it.data)
                    } else {
                        imgListTemp.add(ZKConstant.ZKHost.DEV_HOST + it.data)
                    }
                    Log.i("info","imgList:${imgList}")
                    Log.i("info","imgListTemp:${imgListTemp}")
                }
            }
            observeState(model.exceptionTypes) {
                onSuccess {
                    // Show the parent exception type and the solution name for the current type
                    if (solutionType!=0 && solutionType!=null){
                        if (it[solutionType!! -1].pId != 0 ){
                            val pId = it[solutionType!! -1].pId!!

                            view!!.findViewById<TextView>(R.id.tv_exception_type).text = it[pId -1].exceptionName
                            view!!.findViewById<TextView>(R.id.tv_solution).text = it[solutionType!! - 1].exceptionName

                            view!!.findViewById<TextView>(R.id.tv_exception_type1).text = it[pId -1].exceptionName
                            view!!.findViewById<TextView>(R.id.tv_solution1).text = it[solutionType!! - 1].exceptionName
                        }
                    }

                }
            }
        }
    }

    /**
     * The waiver-of-payment layout is shown for types 5, 7, 9, 10, 12, 13 and 14 and hidden for
     * every other value, including unknown ones.
     */
    fun setVisibility(solutionType: Int){
        when(solutionType){
            1 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            2 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            3 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            4 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            5 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            6 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            7 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            8 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            9 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            10 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            11 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
            12 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            13 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            14 -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).visible()
            else -> view!!.findViewById<LinearLayout>(R.id.layout_waiver_of_payment).gone()
        }
    }

}
