/*
 * Loads the current user's profile through a suspend Retrofit call, showing a loading dialog on
 * the given activity or fragment while it runs. A failed request is reissued until the attempt
 * budget is used up, and only then is the dialog dismissed and the error passed on.
 */
package com.velvelix.driver.model

import com.velvelix.driver.bean.UserInfoBean
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.base.viewmodel.ZKBaseModel
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.ext.requestCheckCode
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.common.http.ZKResponse
import com.dranerio.core.http.httpbase.exception.AppException
import retrofit2.http.GET

class MainModel : ZKBaseViewModel<ZKBaseModel>() {

    /**
     * 展示弹框
     */
    val showDialog: (Any) -> Unit = {
        when (it) {
            is ZKBaseActivity<*, *> -> {
                it.showDialog()
            }
            is ZKBaseFragment<*, *> -> {
                it.showDialog()
            }
        }
    }

    /**
     * 关闭弹窗
     */
    val dismissDialog: (Any) -> Unit = {
        when (it) {
            is ZKBaseActivity<*, *> -> {
                it.dismissDialog()
            }
            is ZKBaseFragment<*, *> -> {
                it.dismissDialog()
            }
        }
    }

    /**
     * 获取个人详情
     */
    fun userInfo(context: Any, executeCount : Int = 3, success: (UserInfoBean) -> Unit, error: (AppException) -> Unit) {
        // Runs on every attempt, retries included.
        showDialog(context)
        requestCheckCode({
            ZKHttpApi.INSTANCE.getApi(MainApi::class.java).userInfo()
        }, {
            dismissDialog(context)
            success(it)
        }, {
            // With the default of 3, attempts run with counts 3, 2 and 1, so the error is reported
            // after the third failure; a count of 1 or less allows a single attempt.
            if (executeCount <= 1) {
                dismissDialog(context)
                error(it)
            } else {
                userInfo(context, executeCount - 1, success, error)
            }
        })
    }

    interface MainApi {

        /**
         * 获取个人详情
         */
        @GET("/app/sysUser/userInfo")
        suspend fun userInfo(): ZKResponse<UserInfoBean>

    }

}
