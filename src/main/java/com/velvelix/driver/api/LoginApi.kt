/*
 * Declares a Retrofit suspend interface for login, registration, verification codes and password
 * change, returning ZKResponse results.
 */
package com.velvelix.driver.api

import com.dranerio.common.http.ZKResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * It repeats several DriverApi paths, but getPhoneCode is typed ZKResponse<Any> and the account
 * parameter is non-null here.
 */
interface LoginApi {
    /**
     * 登录
     */
    @POST("/login")
    suspend fun login(@Body params: HashMap<String, Any>): ZKResponse<String>

    /**
     * 注册
     */
    @POST("/auth/register")
    suspend fun register(@Body hashMap: java.util.HashMap<String, Any>): ZKResponse<Any?>

    /**
     * 手机号登录
     */
    @POST("/loginbyphone")
    suspend fun loginByPhone(@Body params: HashMap<String, Any>): ZKResponse<String>

    /**
     * 获取手机号验证码
     */
    @POST("/phonevercode")
    suspend fun getPhoneCode(@Body params: HashMap<String, Any>): ZKResponse<Any>

    /**
     * 根据账号获取验证码
     */
    @POST("/getVercodeByAccount")
    suspend fun getCodeByAccount(@Query("account") account: String): ZKResponse<Any>

    /**
     * 修改密码
     */
    @POST("/sysUser/updatePwdWithVerCode")
    suspend fun updatePwdWithVerCode(@Body params: HashMap<String, Any>): ZKResponse<Any>
}
