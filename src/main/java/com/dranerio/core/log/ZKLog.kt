/*
 * Logs warning and info messages under the fixed tag ZKLog.
 */
package com.dranerio.core.log

import android.util.Log

object ZKLog {
    private const val TAG = "ZKLog"

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
