package com.dranerio.core.http.httpbase

import androidx.lifecycle.MutableLiveData
import com.dranerio.core.http.httpbase.exception.AppException

sealed class ResultState<out T> {
    object Loading : ResultState<Nothing>()
    class Success<out T>(val data: T, val extras: Any?) : ResultState<T>()
    class Error(val exception: AppException) : ResultState<Nothing>()
}

/**
 * Holds the latest state of one request; observeState reads it.
 */
class ResultStateWrapper<T> {
    val state = MutableLiveData<ResultState<T>>()
}
