package com.dranerio.core.http

/**
 * The server's envelope: {"code":200,"msg":"...","data":<T>,"extras":<any>}. Code 200 means success.
 */
open class BaseResponse<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
    val extras: Any? = null
)
