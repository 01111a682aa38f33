/*
 * Declares the public key endpoint and a view model that requests it and keeps the result state in
 * publicKey.
 */
package com.dranerio.home.ui.viewmodel

import com.dranerio.common.base.viewmodel.ZKBaseModel
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.ext.request
import com.dranerio.common.http.ZKResponse
import com.dranerio.common.http.getApi
import com.dranerio.core.http.httpbase.ResultStateWrapper
import retrofit2.http.GET

interface ZKHomeApi {
    /** data is the server's public key, Base64. */
    @GET("/getPublicKey")
    suspend fun getPublicKey(): ZKResponse<String>
}

class ZKHomeViewModel : ZKBaseViewModel<ZKBaseModel>() {
    /**
     * Holds the state of the public key request.
     */
    val publicKey = ResultStateWrapper<String>()

    /**
     * Hands the suspend API call, together with publicKey, to the shared request helper.
     */
    fun getPublicKey() = request({ getApi<ZKHomeApi>().getPublicKey() }, publicKey)
}

class ZKAppHomeViewModel : ZKBaseViewModel<ZKBaseModel>()
