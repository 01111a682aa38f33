/*
 * Turns each driver-app action into a request through the inherited `request` helper, and puts the
 * result in one of the `ResultStateWrapper` fields that screens observe. The actions cover login,
 * verification codes, passwords, task and order-item edits, exceptions, substitute shifts and
 * version checks. Several actions write to the same wrapper, so an observer of `loginData`,
 * `loginCode`, `booleanData` or `taskItemData` must know which call it started. Image uploads take
 * a separate path: `uploadMoreFile` sends each new image through `executeUploadPurchaseFile`,
 * which retries `uploadPurchaseFile`. That path reports through callbacks, not through a field,
 * and calls `blockSubmit` once every new image has succeeded.
 */
package com.velvelix.driver.model

import com.luck.picture.lib.entity.LocalMedia
import com.velvelix.driver.bean.ExceptionBean
import com.velvelix.driver.bean.ExceptionTypesBean
import com.velvelix.driver.bean.FrameBean
import com.velvelix.driver.bean.ImgBean
import com.velvelix.driver.bean.LineBean
import com.velvelix.driver.bean.OrderItemBean
import com.velvelix.driver.bean.SubstituteShiftsLineBean
import com.velvelix.driver.bean.TaskItemBean
import com.velvelix.driver.bean.TaskSubItemBean
import com.velvelix.driver.bean.UserBean
import com.velvelix.driver.bean.UserInfoBean
import com.velvelix.driver.bean.VersionInfoBean
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.common.base.viewmodel.ZKBaseModel
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.ext.request
import com.dranerio.common.ext.requestCheckCode
import com.dranerio.core.http.httpbase.ResultStateWrapper
import com.dranerio.core.http.httpbase.exception.AppException

import java.io.File
import java.time.LocalDate

import okhttp3.MultipartBody
import okhttp3.RequestBody

class DriverModel : ZKBaseViewModel<ZKBaseModel>() {

    //登录
    var loginData = ResultStateWrapper<String>()

    //获取手机验证码
    var loginCode = ResultStateWrapper<Any>()

    /**
     * Shared by many requests, including the QR, loading, exception, password, info
     * and substitute calls. Only one of them should be pending per observer.
     */
    var booleanData = ResultStateWrapper<Boolean>()

    var taskSubItemData = ResultStateWrapper<List<TaskSubItemBean>>()

    var userData = ResultStateWrapper<UserBean>()

    var lineData = ResultStateWrapper<List<LineBean>>()

    /**
     * Filled only by `updatePwdWithVerCode`. The phone-based `updatePwdWithCode` reports into
     * `booleanData` instead.
     */
    var updateResult = ResultStateWrapper<Any>()

    /**
     * Written by both `getDeliveryTasksByOrderCode` and `getDeliveryTasksSubsititute`.
     */
    var taskItemData = ResultStateWrapper<List<TaskItemBean>>()

    var userInfoData = ResultStateWrapper<UserInfoBean>()

    var orderItem = ResultStateWrapper<OrderItemBean>()

    /**
     * Filled only by `uploadExceptionFile`. The multi-image upload below returns its `ImgBean`
     * results through callbacks and the caller's map, not here.
     */
    var imgString = ResultStateWrapper<ImgBean>()

    var exceptionTypes = ResultStateWrapper<List<ExceptionTypesBean>>()

    var frameListData = ResultStateWrapper<List<FrameBean>>()

    var versionInfoData = ResultStateWrapper<VersionInfoBean>()

    var exceptionData = ResultStateWrapper<ExceptionBean>()

    var substituteShiftsLineData = ResultStateWrapper<List<SubstituteShiftsLineBean>>()

    /**
     *  用户名密码登录
     */
    fun login(account: String, password: String) {
        val params = HashMap<String, Any>()
        // Both login variants send a fixed `tenantId` of 0 and write into the same `loginData`.
        params["tenantId"] = 0
        params["account"] = account
        params["password"] = password
        request({ loginRequest(params) }, loginData, true)
    }

    /**
     * 更新密码
     */
    fun updatePwdWithVerCode(account: String, newPassword: String, code: String) {
        val params = HashMap<String, Any>()
        params["account"] = account
        params["newPassword"] = newPassword
        // `confirm` is set to the same value as `newPassword`, so the pair sent always matches.
        params["confirm"] = newPassword
        params["code"] = code
        request({ updatePwdWithVerCodeRequest(params) }, updateResult, true)
    }

    /**
     * 获取验证码
     */
    fun getCodeByAccount(account: String) {
        // The account is passed as a plain argument, not in a parameter map. The result shares
        // `loginCode` with `getPhoneCode` and the order-item edit calls.
        request({ getCodeByAccountRequest(account) }, loginCode, true)
    }

    fun loginbyphone(phone: String, code: String) {
        val params = HashMap<String, Any>()
        params["tenantId"] = 0
        params["phone"] = phone
        params["verCode"] = code
        request({ loginbyphoneRequest(params) }, loginData, true)
    }

    fun getPhoneCode(phone: String) {
        val params = HashMap<String, Any>()
        params["phone"] = phone
        request({ getPhoneCodeRequest(params) }, loginCode, true)
    }

    /**
     *  获取用户供应商信息
     */
    fun getUserSupplierInfo() {
        request({ getUserSupplierInfoRequest() }, userData, true)
    }

    fun tasksOrderItemIsDeliveryEdit(hashMap: HashMap<String, Any>) {
        // This edit and the three below report into `loginCode`, the wrapper also used for
        // verification codes. An observer cannot tell these results apart by field.
        request({ tasksOrderItemIsDeliveryEditRequest(hashMap) }, loginCode, true)
    }

    /**
     * IsWholeInspection(是否整体验货)
     */
    fun tasksOrderItemIsWholeInspectionEdit(hashMap: HashMap<String, Any>) {
        request({ tasksOrderItemIsWholeInspectionEditRequest(hashMap) }, loginCode, true)
    }

    /**
     * setIsLoading(是否装箱)
     */
    fun tasksOrderItemIsLoadingEdit(hashMap: HashMap<String, Any>) {
        request({ tasksOrderItemIsLoadingEditRequest(hashMap) }, loginCode, true)
    }

    fun tasksOrderAfterItemEdit(hashMap: HashMap<String, Any>) {
        request({ tasksOrderAfterItemEditRequest(hashMap) }, loginCode, true)
    }

    /**
     *  用户认证二维码
     */
    fun setQRScaned(code: String, sign: String) {
        // The two QR calls take the same code and sign and both report into `booleanData`.
        request({ setQRScanedRequest(code, sign) }, booleanData, true)
    }

    /**
     * 接受二维码登录
     */
    fun acceptQRLogin(code: String, sign: String) {
        request({ acceptQRLoginRequest(code, sign) }, booleanData, true)
    }

    /**
     * 待完成任务（司机）
     */
    fun waitTasks(dateTime: LocalDate) {
        // The date is passed through unchanged. The lines for that day arrive in `lineData`.
        request({ waitTasksRequest(dateTime) }, lineData, true)
    }

    /**
     * 任务明细编辑IsLoading(是否装箱)
     */
    fun tasksOrderItemIsLoading(orderId: Long, type: Int, isLoading: Boolean, orderCode: String) {
        request({ tasksOrderItemIsLoadingRequest(orderId, type, isLoading, orderCode) }, booleanData, true)
    }

    /**
     * 批量任务明细编辑IsLoading(是否装箱)
     */
    fun tasksOrderItemIsLoadingOfBat(type: Int, isLoading: Boolean, orderCode: String) {
        // The batch form has no `orderId`, so the edit is keyed only by `type` and `orderCode`.
        request({ tasksOrderItemIsLoadingOfBatRequest(type, isLoading, orderCode) }, booleanData, true)
    }

    /**
     * 获取用户信息
     */
    fun userInfo() {
        request({ userInfoRequest() }, userInfoData, true)
    }

    /**
     * 获取商品详情
     */
    fun getOrderItem(id: Long) {
        request({ getOrderItemRequest(id) }, orderItem, true)
    }

    /**
     * 上传文件
     */
    fun uploadExceptionFile(part: MultipartBody.Part) {
        request({ uploadExceptionFileRequest(part) }, imgString, true)
    }


    /**
     * 获取异常类型
     */
    fun getexceptionType() {
        request({ getexceptionTypeRequest() }, exceptionTypes, true)
    }

    /**
     * 提交异常
     */
    fun orderItemException(
        orderId: Long, exceptionType: Int, exceptionDescription: String?, exceptionCredentials: String?, exceptionCount: Double?, exceptionAmount: Double?, exceptionDiscount: Double?, exceptionAmount2: Double?, isFetchNow: Boolean?, submiterType: Int
    ) {
        // All ten arguments are forwarded in the same order. The nullable ones are sent as null
        // when the caller has no value.
        request({ orderItemExceptionRequest(orderId, exceptionType, exceptionDescription, exceptionCredentials, exceptionCount, exceptionAmount, exceptionDiscount, exceptionAmount2, isFetchNow, submiterType) }, booleanData, true)
    }

    fun updatePwdWithCode(id: Long, code: String, phone: String, confirm: String, password: String, newPassword: String) {
        // Unlike `updatePwdWithVerCode`, the caller supplies `confirm`, the old `password` and the
        // `id` separately, and the result goes to `booleanData`.
        request({ updatePwdWithCodeRequest(id, code, phone, confirm, password, newPassword) }, booleanData, true)
    }

    fun updateInfoWithCode(id: Long, code: String, phone: String, name: String) {
        request({ updateInfoWithCodeRequest(id, code, phone, name) }, booleanData, true)
    }

    fun getFrameList() {
        request({ getFrameListRequest() }, frameListData, true)
    }

    /**
     * Without an argument the name is "driver". An explicit null is forwarded as null.
     */
    fun getVersionInfo(appName: String? = "driver") {
        request({ getVersionInfoRequest(appName) }, versionInfoData, true)
    }

    /**
     * 商品明细根据送货单号查询
     */
    fun getexceptionOrderItemsByOrderCode(orderCode: String?) {
        request({ getexceptionOrderItemsByOrderCodeRequest(orderCode) }, exceptionData, true)
    }

    /**
     * 获取配送任务信息
     */
    fun getDeliveryTasksByOrderCode(orderCode: String?) {
        request({ getDeliveryTasksByOrderCodeRequest(orderCode) }, taskItemData, true)
    }

    /**
     * 司机代班保存
     */
    fun deliverySubsitituteSave(list: List<HashMap<String, Any?>>) {
        // Map values may be null, unlike the maps passed to `getDeliveryTasksSubsititute`.
        request({ deliverySubsitituteSaveRequest(list) }, booleanData, true)
    }

    /**
     * 司机代班删除
     */
    fun deliverySubsitituteDelete(list: List<Long>) {
        // Takes only a list of ids and reports into `booleanData`, the same wrapper as the save
        // call.
        request({ deliverySubsitituteDeleteRequest(list) }, booleanData, true)
    }

    /**
     * 获取配送任务信息
     */
    fun getDeliveryTasksSubsititute(list: List<HashMap<String, Any>>) {
        request({ getDeliveryTasksSubsititeRequest(list) },taskItemData, true)
    }

    /**
     * 司机代班获取待申请列表
     */
    fun waitTasksSubsititute(dateTime: LocalDate) {
        request({ waitTasksSubsititeRequest(dateTime) }, substituteShiftsLineData, true)
    }

    /**
     * 上传多个图片
     */
    fun uploadMoreFile(activity: ZKBaseActivity<*, *>, hashMap: HashMap<String, ImgBean>, imageList: List<LocalMedia>, blockSubmit: () -> Unit, blockCancel: (AppException) -> Unit) {

        //需要上传的图片数量: counted before any upload starts, as an answer may come back at once.
        // Picked images (id > 0) whose path already maps to an uploaded ImgBean are not sent again.
        val imageNum = imageList.count { it.id > 0 && hashMap[it.realPath] == null }

        /**
         * 上传 批量
         */

        //当前上传到第几条了
        var currentIndex = 0
        //当前接口返回图片路径
        var currentImgBean: ImgBean? = null
        // The dialog opens before any request. Within this method it is dismissed only when an
        // upload finally fails.
        activity.showDialog("")
        imageList.forEach { media ->
            if (media.id > 0) {
                // Each image is checked against the map as the loop reaches it, using the same
                // test as `imageNum`, so images that count toward `imageNum` are the ones sent.
                if (hashMap[media.realPath] == null) {
                    val file = File(media.realPath)
                    // The whole file becomes the body, typed as multipart form data. It is wrapped
                    // as a part named "file" that carries the file's own name.
                    val requestFile = RequestBody.create(MultipartBody.FORM, file)
                    val part = MultipartBody.Part.createFormData(name = "file", filename = file.name, body = requestFile)
                    // On failure, which comes only after the retries run out, the dialog closes,
                    // the message is shown and `blockCancel` runs. If several images fail, each
                    // one runs this.
                    executeUploadPurchaseFile(item = media, hashMap = hashMap, part = part, success = {
                        currentImgBean = it
                        hashMap[media.realPath] = it
                        currentIndex++
                        if (currentIndex == imageNum) {
                            // Successes may arrive in any order. For example, with four images
                            // where one has id 0 and one is already in the map, `imageNum` is 2,
                            // so `blockSubmit` runs when the second success arrives.
                            blockSubmit()
                        }
                    }, error = {
                        activity.dismissDialog()
                        activity.showMsg(it.errorMsg)
                        blockCancel(it)
                    })
                }
            }
        }
        // With nothing to upload blockSubmit runs here instead of from a success callback.
        if (imageNum == 0) {
            // This also covers an empty list, or a list where every image is already uploaded or
            // has id 0 or below.
            blockSubmit()
        }
    }

    /**
     * Each failure calls this again with the count lowered by one, reusing the same part. From the
     * default 3, the counts run 3, 2, 1, 0, which gives up to four attempts before `error` is
     * called.
     */
    fun executeUploadPurchaseFile(executeCount: Int = 3, item: LocalMedia, hashMap: HashMap<String, ImgBean>, part: MultipartBody.Part, success: (ImgBean) -> Unit, error: (AppException) -> Unit) {
        // The map entry is written before `success` runs, so the caller sees it inside its own
        // callback.
        uploadPurchaseFile(part = part, success = {
            hashMap[item.realPath] = it
            success(it)
        }, error = {
            if (executeCount > 0)
                executeUploadPurchaseFile(executeCount - 1, item, hashMap, part, success, error)
            else
                error(it)
        })
    }

    fun uploadPurchaseFile(part: MultipartBody.Part, success: (ImgBean) -> Unit, error: (AppException) -> Unit = {}) {
        // Results go straight to the callbacks, not to a wrapper field. By default an error is
        // ignored.
        requestCheckCode({ uploadPurchaseFileRequest(part) }, success, error)
    }
}
