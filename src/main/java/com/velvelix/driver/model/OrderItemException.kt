/*
 * Builds the parameter map for an exception report on an order item, submits it through DriverApi
 * and returns a Boolean response. orderId, exceptionType and submiterType are always set. Each
 * other field is added only when it is non-null, so a missing value is left out of the map rather
 * than sent as null. For example, with exceptionCount null and everything else set, the map has no
 * "exceptionCount" key.
 */
package com.velvelix.driver.model

import com.velvelix.driver.api.DriverApi
import com.dranerio.common.http.ZKHttpApi
import com.dranerio.core.http.BaseResponse

//异常提交
suspend fun orderItemExceptionRequest(
    orderId: Long,
    exceptionType: Int,
    exceptionDescription: String?,
    exceptionCredentials: String?,
    exceptionCount: Double?,
    exceptionAmount: Double?,
    exceptionDiscount: Double?,
    exceptionAmount2: Double?,
    isFetchNow: Boolean?,
    submiterType: Int
): BaseResponse<Boolean> {
    // The map's value type Any is non-nullable, which is why each optional argument goes through
    // ?.let before it is put in.
    val params = HashMap<String, Any>()
    params["orderId"] = orderId
    params["exceptionType"] = exceptionType
    exceptionDescription?.let {
        params["exceptionDescription"] = it
    }
    exceptionCredentials?.let {
        params["exceptionCredentials"] = it
    }
    exceptionCount?.let {
        params["exceptionCount"] = it
    }
    exceptionAmount?.let {
        params["exceptionAmount"] = it
    }
    exceptionDiscount?.let {
        params["exceptionDiscount"] = it
    }
    exceptionAmount2?.let {
        params["exceptionAmount2"] = it
    }
    isFetchNow?.let {
        params["isFetchNow"] = it
    }
    params["submiterType"] = submiterType
    val api = ZKHttpApi.INSTANCE.getApi(DriverApi::class.java)
    return api.orderItemException(params)
}
