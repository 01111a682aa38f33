/*
 * Declares the driver app's Retrofit HTTP interface: each suspend method maps to one endpoint and
 * returns the server payload wrapped in ZKResponse. Calls cover login and verification codes,
 * QR-code web login, delivery routes and tasks, exception orders, loading, delivery and inspection
 * status edits, version checks, and multipart file uploads. Read calls pass filters as @Query
 * parameters. When a nullable query argument is null, Retrofit omits that parameter, so those
 * arguments act as optional filters. Write calls send a HashMap or a list of maps as the @Body,
 * serialized by whichever converter the Retrofit instance was built with.
 */
package com.velvelix.driver.api

import com.velvelix.driver.bean.ExceptionBean
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.bean.FrameBean
import com.velvelix.driver.bean.ImgBean
import com.velvelix.driver.bean.LineBean
import com.velvelix.driver.bean.OrderItemBean
import com.velvelix.driver.bean.SubstituteShiftsBean
import com.velvelix.driver.bean.SubstituteShiftsLineBean
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.bean.TaskSubItemBean
import com.velvelix.driver.bean.UserBean
import com.velvelix.driver.bean.UserInfoBean
import com.velvelix.driver.bean.VersionInfoBean
import com.dranerio.common.http.ZKResponse

import java.time.LocalDate

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DriverApi {
    /**
     * 登录
     */
    @POST("/login")
    suspend fun login(@Body params: HashMap<String, Any>): ZKResponse<String>

    /**
     * 获取供应商用户信息
     */
    @GET("/getLoginUser")
    suspend fun getUserSupplierInfo(): ZKResponse<UserBean>

    /**
     * 发送验证码
     */
    @POST("/getVercodeByAccount")
    suspend fun getCodeByAccount(@Query("account") account: String?): ZKResponse<Any>

    /**
     * 修改运营端密码
     */
    @POST("/sysUser/updatePwdWithVerCode")
    suspend fun updatePwdWithVerCode(@Body params: HashMap<String, Any>): ZKResponse<Any>
    //-------------------------------------扫码登录---------------------------------------
    /**
     * 网页扫码成功
     */
    @POST("/setQRScaned")
    suspend fun setQRScaned(@Query("code") code: String, @Query("sign") sign: String): ZKResponse<Boolean>

    /**
     * 网页扫码确认登录
     */
    @POST("/acceptQRLogin")
    suspend fun acceptQRLogin(@Query("code") code: String, @Query("sign") sign: String): ZKResponse<Boolean>
    //-------------------------------------app---------------------------------------
    /**
     * 手机号登录
     */
    @POST("/loginbyphone")
    suspend fun loginbyphone(@Body params: HashMap<String, Any>): ZKResponse<String>

    /**
     * 获取手机号验证码
     */
    @POST("/phonevercode")
    suspend fun getPhoneCode(@Body params: HashMap<String, Any>): ZKResponse<Boolean>

    // 配送user/info
    @GET("/app/sysUser/userInfo")
    suspend fun userInfo(): ZKResponse<UserInfoBean>
    /**
     * 得到配送路线列表
     */
    @GET("/app/delivery/getDeliveryRoutesList")
    suspend fun getDeliveryRoutesList(@Query("deliveryName") deliveryName:String?, @Query("customerName") customerName:String?,
                              @Query("startDate") startDate:LocalDate?,@Query("endDate") endDate:LocalDate?,@Query("status") status:Int?):ZKResponse<List<SubstituteShiftsBean>>


    /**
     * 得到代班的配送单信息
     */
    @GET("/app/delivery/getDeliveryTasks")
    suspend fun getDeliveryTasks(@Query("lineId") lineId:Long?, @Query("receiptDate") receiptDate:String?,@Query("receiptDate2") receiptDate2:String?,
                         @Query("orderStatus") orderStatus :Int?, @Query("corpName") corpName :String?):ZKResponse<List<TaskItemBean>>
    /**
     * 获取异常订单项列表
     */
    @GET("/app/delivery/getexceptionOrderItems")
    suspend fun getexceptionOrderItems(@Query("status") status:Int?, @Query("customerName") customerName:String, @Query("receiptDate") receiptDate:String?,
                                       @Query("receiptDate2") receiptDate2:String?):ZKResponse<List<ExceptionBean>>

    /**
     * 根据订单编号获取异常单子
     */
    @GET("/app/delivery/getexceptionOrderItemsByOrderCode")
    suspend fun getexceptionOrderItemsByOrderCode(@Query("orderCode") orderCode:String?): ZKResponse<ExceptionBean>

    /**
     * 根据订单编号得到配送单信息
     */
    @GET("/app/delivery/getDeliveryTasksByOrderCode")
    suspend fun getDeliveryTasksByOrderCode(@Query("orderCode") orderCode:String?):ZKResponse<List<TaskItemBean>>

    /**
     * 获取异常单子原因
     */
    @GET("/app/delivery/getexceptionType")
    suspend fun getexceptionTypes() :ZKResponse<List<ExceptionTypesBean>>
    /**
     * 修改确认为一个产品的装车
     */
    @POST("/app/delivery/tasksOrderItemIsLoading")
    suspend fun tasksOrderItemIsLoading(@Body params:HashMap<String,Any?>):ZKResponse<Boolean>

    /**
     * 修改确认为一系列产品的装车
     */
    @POST("/app/delivery/tasksOrderItemIsLoadingOfBat")
    suspend fun tasksOrderItemIsLoadingOfBat(@Body params:HashMap<String,Any?>):ZKResponse<Boolean>

    /**
     * 多种排班月计划单标记订单项 ---  待配送
     */
    @GET("/app/delivery/waitTasks")
    suspend fun waitTasks(@Query("dateTime") dateTime:LocalDate?):ZKResponse<List<LineBean>>

    /**
     * 多种排班月计划单  待配送 --- 配送日期
     */
    @GET("/app/delivery/historyTasks")
    suspend fun historyTasks():ZKResponse<List<LineBean>>

    /**
     * 代班单标记订单项 --- 待配送
     */
    @GET("/app/delivery/waitTasksSubsititute")
    suspend fun waitTasksSubsititute(@Query("dateTime") dateTime:LocalDate?):ZKResponse<List<SubstituteShiftsLineBean>>

    /**
     * 查询异常的单子
     */
    @GET("/app/delivery/exceptionOrderItem")
    suspend fun exceptionOrderItem():ZKResponse<List<Int>>

    /**
     * 订单项维护异常
     */
    @POST("/app/delivery/orderItemException")
    suspend fun orderItemException(@Body params:HashMap<String,Any>):ZKResponse<Boolean>

    /**
     * 多采
     */
    @GET("/app/delivery/getOrderItem")
    suspend fun getOrderItem(@Query("id") id:Long):ZKResponse<OrderItemBean>

    /**
     * 代班订单管理 核销
     */
    @POST("/app/delivery/deliverySubsitituteDelete")
    suspend fun deliverySubsitituteDelete(@Query("ids") list:List<Long>):ZKResponse<Boolean>


    /**
     * 代班订单管理 保存
     */
    @POST("/app/delivery/deliverySubsitituteSave")
    suspend fun deliverySubsitituteSave(@Body params:List<@JvmSuppressWildcards HashMap<String,Any?>>):ZKResponse<Boolean>

    /**
     * 代班订单管理 编辑，单查分页
     */
    @POST("/app/delivery/getDeliveryTasksSubsititute")
    suspend fun getDeliveryTasksSubsititute(@Body params:List<@JvmSuppressWildcards HashMap<String,Any>>):ZKResponse<List<TaskItemBean>>




    //---------------------------------版本---------------------------------

    /**
     * 获取版本信息
     */
    @GET("/version/upgrade")
    suspend fun getVersionInfo(
        @Query("appName") appName: String?
    ): ZKResponse<VersionInfoBean>


    //---------------------------------工作台---------------------------------
    /**
     * 获取工作台收货列表
     */
    @GET("/sorting/frameList")
    suspend fun frameList(): ZKResponse<List<FrameBean>>

    /**
     * 获取收发货工作台的条码任务列表
     */
    @GET("/delivery/tasksService/tasksOrderList")
    suspend fun tasksOrderList(
        @Query("receiptDate") receiptDate: String,
        @Query("deliveryTimePoint") deliveryTimePoint:   String,
        @Query("isDelivery") isDelivery:   String,
        @Query("isWholeInspection") isWholeInspection:   String,
        @Query("isLoading") isLoading:   String
    ): ZKResponse<MutableList<TaskItemBean>>


    /**
     * 获取已配送品端
     */
    @GET("/delivery/tasksService/tasksOrderItemList")
    suspend fun tasksOrderItemList(
        @Query("type") type: Int?,
        @Query("orderCode")  orderCode:   String
    ): ZKResponse<MutableList<TaskSubItemBean>>

    /**
     * 商品配送调整
     */
    @POST("/delivery/tasksService/tasksOrderAfterItemEdit")
    suspend fun tasksOrderAfterItemEdit(
        @Body hashMap: HashMap<String, Any>
    ): ZKResponse<Any?>

    /**
     * 任务均配送
     */
    @POST("/delivery/tasksService/tasksOrderItemIsDeliveryEdit")
    suspend fun tasksOrderItemIsDeliveryEdit(
        @Body hashMap: HashMap<String, Any>
    ): ZKResponse<Any?>

    /**
     * 修改装车状态
     */
    @POST("/delivery/tasksService/tasksOrderItemIsLoadingEdit")
    suspend fun tasksOrderItemIsLoadingEdit(
        @Body hashMap: HashMap<String, Any>
    ): ZKResponse<Any?>

    /**
     * 修改整检状态
     */
    @POST("/delivery/tasksService/tasksOrderItemIsWholeInspectionEdit")
    suspend fun tasksOrderItemIsWholeInspectionEdit(
        @Body hashMap: HashMap<String, Any>
    ): ZKResponse<Any?>

    /**
     * 上传采货单个人信息认证
     */
    @Multipart
    @POST("/sysFileInfo/UploadPurchaseFile")
    suspend fun uploadPurchaseFile(@Part part: MultipartBody.Part): ZKResponse<ImgBean>
    /**
     * 上传弹窗图片
     */
    @Multipart
    @POST("/sysFileInfo/UploadExceptionFile")
    suspend fun uploadExceptionFile(@Part body: MultipartBody.Part): ZKResponse<ImgBean>

    /**
     * 通过短信验证码修改用户信息
     */
    @POST("/sysUser/updateInfoWithCode")
    suspend fun updateInfoWithCode(@Body params: HashMap<String, Any?>): ZKResponse<Boolean>

    /**
     * 通过短信验证码修改密码
     */
    @POST("/sysUser/updatePwdWithCode")
    suspend fun updatePwdWithCode(@Body params: HashMap<String, Any?>): ZKResponse<Boolean>
}
