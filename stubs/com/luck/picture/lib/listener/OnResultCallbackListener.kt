// Stand-in for the picture library's OnResultCallbackListener: the picked media, or a cancel.
package com.luck.picture.lib.listener

interface OnResultCallbackListener<T> {
    fun onResult(result: MutableList<T>?)
    fun onCancel()
}
