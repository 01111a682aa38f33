package com.dranerio.common.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dranerio.common.base.activity.ZKBaseActivity
import com.dranerio.common.base.fragment.ZKBaseFragment
import com.dranerio.common.base.viewmodel.ZKBaseViewModel
import com.dranerio.common.http.ZKResponse
import com.dranerio.common.widget.brv.ZKBrv
import com.dranerio.core.http.BaseResponse
import com.dranerio.core.http.httpbase.ResultState
import com.dranerio.core.http.httpbase.ResultStateWrapper
import com.dranerio.core.http.httpbase.exception.AppException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * What to do with a request's result. A second onSuccess/onSuccessExtras replaces the first; every
 * onFailed block runs, in the order given.
 */
class HttpResultCallBack<T> {
    private var success: ((T) -> Unit)? = null
    private var successExtras: ((T, Any?) -> Unit)? = null
    private var failed: ((AppException) -> Unit)? = null

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onSuccessExtras(block: (T, extras: Any?) -> Unit) {
        successExtras = block
    }

    fun onFailed(block: (AppException) -> Unit) {
        val previous = failed
        failed = if (previous == null) block else { e -> previous(e); block(e) }
    }

    internal fun dispatch(state: ResultState<T>) {
        when (state) {
            is ResultState.Success -> {
                success?.invoke(state.data)
                successExtras?.invoke(state.data, state.extras)
            }
            is ResultState.Error -> failed?.invoke(state.exception)
            ResultState.Loading -> Unit
        }
    }
}

/**
 * Runs the call off the main thread and reads the envelope. Code 200 is a success carrying data as
 * T: the server always sends data for a success, and a null data passes through unchecked.
 * Any other code, an HTTP error or a network failure is an AppException with a readable message.
 * Code 401 also posts the event "退出" so that the app returns to login.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> fetch(block: suspend () -> BaseResponse<T?>): ResultState<T> {
    val response = try {
        withContext(Dispatchers.IO) { block() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        val body = runCatching { Gson().fromJson(e.response()?.errorBody()?.string(), ZKResponse::class.java) }.getOrNull()
        return failure(body?.code ?: e.code(), body?.msg ?: "服务器错误(${e.code()})")
    } catch (e: Exception) {
        return ResultState.Error(AppException(readable(e)))
    }
    return if (response.code == 200) ResultState.Success(response.data as T, response.extras)
    else failure(response.code, response.msg)
}

private fun failure(code: Int, msg: String?): ResultState<Nothing> {
    if (code == 401) LiveEventBus.get("退出", String::class.java).post("退出")
    return ResultState.Error(AppException(msg ?: "请求失败($code)"))
}

private fun readable(e: Exception) = when (e) {
    is JsonParseException, is MalformedJsonException -> "数据解析错误"
    is SocketTimeoutException -> "网络连接超时"
    is IOException -> "网络连接失败"
    else -> e.message ?: "请求失败"
}

/** Puts the result of block into wrapper; with showLoading a Loading state comes first. */
fun <T> ZKBaseViewModel<*>.request(block: suspend () -> BaseResponse<T?>, wrapper: ResultStateWrapper<T>, showLoading: Boolean = false) {
    viewModelScope.launch {
        if (showLoading) wrapper.state.value = ResultState.Loading
        wrapper.state.value = fetch(block)
    }
}

fun <T> ZKBaseViewModel<*>.requestCheckCode(block: suspend () -> BaseResponse<T?>, success: (T) -> Unit, error: (AppException) -> Unit) {
    viewModelScope.launch {
        HttpResultCallBack<T>().apply { onSuccess(success); onFailed(error) }.dispatch(fetch(block))
    }
}

/**
 * Observes wrapper (a fragment with a view through its view's lifecycle). With showLoading the
 * page's loading dialog shows while the request runs.
 */
fun <T> LifecycleOwner.observeState(wrapper: ResultStateWrapper<T>, showLoading: Boolean = false, block: HttpResultCallBack<T>.() -> Unit) {
    val callBack = HttpResultCallBack<T>().apply(block)
    val owner = if (this is Fragment && view != null) viewLifecycleOwner else this
    wrapper.state.observe(owner) {
        if (showLoading) loadingDialog(it == ResultState.Loading)
        callBack.dispatch(it)
    }
}

private fun LifecycleOwner.loadingDialog(show: Boolean) {
    when (this) {
        is ZKBaseActivity<*, *> -> if (show) showDialog() else dismissDialog()
        is ZKBaseFragment<*, *> -> if (show) showDialog() else dismissDialog()
    }
}

fun <VM : ViewModel> ComponentActivity.getVM(cls: Class<VM>): VM = ViewModelProvider(this)[cls]

/**
 * Each refresh or load-more of the list calls suspendFunc and hands the result to block;
 * a failure then also shows the list's error state.
 */
fun <T> ZKBrv.doOnRefresh(suspendFunc: suspend () -> BaseResponse<T?>, block: HttpResultCallBack<T>.() -> Unit): ZKBrv {
    val callBack = HttpResultCallBack<T>().apply(block)
    page.onRefresh {
        (findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()).launch {
            val state = fetch(suspendFunc)
            callBack.dispatch(state)
            if (state is ResultState.Error) this@doOnRefresh.showError(state.exception)
        }
    }
    return this
}

/** Each refresh of the list runs onRefresh; what it throws goes to onError. */
fun ZKBrv.doOnRefresh(onRefresh: () -> Unit, onError: (Throwable) -> Unit): ZKBrv {
    page.onRefresh { runCatching(onRefresh).onFailure(onError) }
    return this
}
