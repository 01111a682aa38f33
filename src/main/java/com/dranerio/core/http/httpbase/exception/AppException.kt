/*
 * Failure carrying the user-readable message that request callbacks receive.
 */
package com.dranerio.core.http.httpbase.exception

class AppException(val errorMsg: String?) : Exception(errorMsg)
