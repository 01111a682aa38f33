/*
 * Builds request maps for login, registration, verification-code and password-reset calls, sends
 * each through the shared request helper with a LoginApi instance from ZKHttpApi, and writes the
 * outcome into one of four ResultStateWrapper fields that callers read. The fields are shared:
 * account and phone login both write loginData, and both code requests write loginCode, so an
 * observer of either field sees whichever call reported last.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.LoginApi
import com.dranerio.common.base.viewmodel.ZKBaseModel
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.ext.request
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.httpbase.ResultStateWrapper

class LoginModel : ZKBaseViewModel<ZKBaseModel>() {

    /**
     * Typed as String and filled by both login and loginByPhone.
     */
    var loginData: ResultStateWrapper<String> = ResultStateWrapper()
    var registerData: ResultStateWrapper<Any> = ResultStateWrapper()
    /**
     * Receives results from getPhoneCode and getCodeByAccount alike.
     */
    var loginCode: ResultStateWrapper<Any> = ResultStateWrapper()
    var updateResult: ResultStateWrapper<Any> = ResultStateWrapper()

    fun register(account: String, password: String, phone: String, code: String) {
        val map: HashMap<String, Any> = hashMapOf()
        map["account"] = account
        map["password"] = password
        map["phone"] = phone
        map["verCode"] = code
        request({ ZKHttpApi.INSTANCE.getApi(LoginApi::class.java).register(map) }, registerData, true)
    }

    fun login(account: String, password: String) {
        val map: HashMap<String, Any> = hashMapOf()
        // Both login paths send tenantId as 0.
        map["tenantId"] = 0
        map["account"] = account
        map["password"] = password
        request({ ZKHttpApi.INSTANCE.getApi(LoginApi::class.java).login(map) }, loginData, true)
    }

    fun loginByPhone(phone: String, code: String) {
        val map: HashMap<String, Any> = hashMapOf()
        map["tenantId"] = 0
        map["phone"] = phone
        map["verCode"] = code
        request({ ZKHttpApi.INSTANCE.getApi(LoginApi::class.java).loginByPhone(map) }, loginData, true)
    }

    fun getPhoneCode(phone: String) {
        val map: HashMap<String, Any> = hashMapOf()
        map["phone"] = phone
        request({ ZKHttpApi.INSTANCE.getApi(LoginApi::class.java).getPhoneCode(map) }, loginCode, true)
    }

    fun getCodeByAccount(account: String) {
        // The account goes to the API as a plain argument, not in a map like the other calls.
        request({ ZKHttpApi.INSTANCE.getApi(LoginApi::class.java).getCodeByAccount(account) }, loginCode, true)
    }

    fun updatePwdWithVerCode(account: String, newPassword: String, code: String) {
        val map: HashMap<String, Any> = hashMapOf()
        map["account"] = account
        map["newPassword"] = newPassword
        // confirm always copies newPassword, so the two values sent always match.
        map["confirm"] = newPassword
        map["code"] = code
        request({ ZKHttpApi.INSTANCE.getApi(LoginApi::class.java).updatePwdWithVerCode(map) }, updateResult, true)
    }

}
