/*
 * A view model that asks the delivery backend for a driver's order summary and hands the result
 * back through callbacks. Before the request it shows a loading dialog on the calling activity or
 * fragment, and it dismisses that dialog on both success and failure. Network calls go through a
 * Retrofit interface obtained from ZKHttpApi.
 */
package com.velvelix.driver.model

import com.velvelix.driver.bean.AssessmentStatisticsDriveBean
import com.velvelix.driver.bean.AssessmentStatisticsDriveOrderBean
import com.velvelix.driver.bean.PageDataBean
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.base.viewmodel.ZKBaseModel
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.constant.ZKConstant
import com.dranerio.common.ext.requestCheckCode
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.common.http.ZKResponse
import com.dranerio.core.http.httpbase.exception.AppException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Describe: 考核统计vm
 */
class AssessmentStatisticsModel : ZKBaseViewModel<ZKBaseModel>() {
    /**
     * Retrofit endpoints. Null date arguments are dropped from the query string, so omitting them
     * sends no date filter.
     */
    interface AssessmentStatisticsApi {

        @GET("/app/delivery/getDriverDeliveryOrdersSummary")
        suspend fun getDriverDeliveryOrdersSummary(
            @Query("driverId") driverId: Long,@Query("startDate") startDate: String? = null,
            @Query("endDate") endDate: String? = null,
        ): ZKResponse<AssessmentStatisticsDriveBean>

        /**
         * The list of ids travels as the JSON request body, while dates and paging go in the query
         * string. pageSize falls back to the shared global page size.
         */
        @POST("/app/delivery/driverOrders")
        suspend fun driverOrders(
            @Body body: List<Long>,
            @Query("startDate") startDate: String? = null,
            @Query("endDate") endDate: String? = null,
            @Query("pageNo") pageNo: Int?,
            @Query("pageSize") pageSize: Int? = ZKConstant.Global.PAGE_SIZE,
        ): ZKResponse<PageDataBean<AssessmentStatisticsDriveOrderBean>>
    }

    /**
     * Takes Any so callers can pass either host type. An owner that is neither an activity nor a
     * fragment is silently ignored.
     */
    val showDialog: (Any)->Unit = { owner->
            if (owner is ZKBaseActivity<*, *>)
                owner.showDialog()
            else if (owner is ZKBaseFragment<*, *>)
                owner.showDialog()
        }

    val dismissDialog : (Any)->Unit = { owner->
        if (owner is ZKBaseActivity<*, *>)
            owner.dismissDialog()
        else if (owner is ZKBaseFragment<*, *>)
            owner.dismissDialog()
    }

    /**
     * 订单配送人员统计
     * @param context Any
     * @param driverId Long
     * @param startDate String?
     * @param endDate String?
     * @param success Function1<AssessmentStatisticsDriveBean, Unit>
     * @param error Function1<AppException, Unit>
     */
    fun getDriverDeliveryOrdersSummary(
        context: Any,
        driverId: Long,
        startDate: String? = null,
        endDate: String? = null,
        success: (AssessmentStatisticsDriveBean) -> Unit,
        error: (AppException) -> Unit,
    ) {
        // The dialog opens before the request. Both handlers below close it, so it is dismissed
        // whichever way the call ends.
        showDialog(context)
        // Given three blocks: the suspend request, the success handler and the error handler.
        requestCheckCode(
            {
                ZKHttpApi.INSTANCE.getApi(AssessmentStatisticsApi::class.java)
                    .getDriverDeliveryOrdersSummary(driverId, startDate, endDate)
            },
            {
                dismissDialog(context)
                success(it)
            },
            {
                dismissDialog(context)
                error(it)
            })
    }
}
