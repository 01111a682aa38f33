/*
 * Does nothing with the given Boolean HTTP result callback, so no handlers get attached.
 */
package com.velvelix.driver.ui.fragment

import com.dranerio.common.ext.HttpResultCallBack

internal object IgnoreBooleanResult : (HttpResultCallBack<Boolean>) -> Unit {
    override fun invoke(callBack: HttpResultCallBack<Boolean>) {
    }
}
