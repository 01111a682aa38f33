/*
 * Builds Retrofit service proxies against the host that ZKConstant.ZKHost.DEV_HOST gives. Every
 * Retrofit built here shares one OkHttpClient. Its interceptor reads the stored token on each
 * request, so a new login applies without a rebuild. The top-level getApi functions all go through
 * the single INSTANCE.
 */
package com.dranerio.common.http

import com.dranerio.common.constant.ZKConstant
import com.dranerio.core.http.BaseResponse
import com.example.myapplication.ZKMmkvUtils
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.time.LocalDate

class ZKResponse<T> : BaseResponse<T>()

/**
 * Retrofit services on ZKConstant.ZKHost.DEV_HOST, sending "Authorization: Bearer <token>" from the
 * stored "token". The Retrofit is rebuilt when the host setting changes.
 */
class ZKHttpApi private constructor() {

    private var host: String? = null
    private var retrofit: Retrofit? = null

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = ZKMmkvUtils.getString("token")
            val request = chain.request().newBuilder()
            // With an empty token the request goes out without an Authorization header.
            if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }
        .build()

    /** @Query values of type LocalDate go out as yyyy-MM-dd. */
    private object LocalDateConverter : Converter.Factory() {
        // Returning null for other types lets Retrofit use its default string conversion.
        override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? =
            if (type == LocalDate::class.java) Converter<LocalDate, String> { it.toString() } else null
    }

    /**
     * Synchronized so that concurrent callers never build two Retrofits or see host and retrofit
     * out of step.
     */
    @Synchronized
    fun <T> getApi(service: Class<T>): T {
        val current = ZKConstant.ZKHost.DEV_HOST
        // DEV_HOST is read from the system property on each call, so a changed host is picked up
        // on the next getApi.
        if (retrofit == null || host != current) {
            host = current
            retrofit = Retrofit.Builder()
                .baseUrl(current)
                .client(client)
                .addConverterFactory(LocalDateConverter)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        // A new service proxy is created on every call, even when the Retrofit is reused.
        return retrofit!!.create(service)
    }

    companion object {
        val INSTANCE = ZKHttpApi()
    }
}

fun <T> getApi(service: Class<T>): T = ZKHttpApi.INSTANCE.getApi(service)

inline fun <reified T> getApi(): T = getApi(T::class.java)
