/*
 * Carries an order's header fields and its list of ExceptionOrderBean items, serialized through
 * Parcel. The list is written as a presence flag, then its size, then each item through the item's
 * own writeToParcel. The reader mirrors this with ExceptionOrderBean.createFromParcel, so the
 * element format is defined by that class.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 添加异常实体
 */
data class ExceptionBean(
    var orderCode: String?,
    var receiptDate: String?,
    var purchasingInstName: String?,
    var detailAddress: String?,
    var orderItems: MutableList<ExceptionOrderBean>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderCode)
        parcel.writeString(receiptDate)
        parcel.writeString(purchasingInstName)
        parcel.writeString(detailAddress)
        // 0 marks a null list. An empty list writes 1 and then size 0, so null and empty stay
        // distinct after a round trip.
        parcel.writeInt(if (orderItems == null) 0 else 1)
        orderItems?.let {
            parcel.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExceptionBean> {
        override fun createFromParcel(parcel: Parcel): ExceptionBean {
            return ExceptionBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                mutableListOf<ExceptionOrderBean>().run {
                    if (parcel.readInt() == 0) {
                        // Returning null from run discards the newly created list, giving a null
                        // orderItems.
                        return@run null
                    }
                    var dataSize = parcel.readInt()
                    // For dataSize 0 the range 0..-1 is empty, so no items are read.
                    for (index in 0..(dataSize - 1)) {
                        add(ExceptionOrderBean.createFromParcel(parcel))
                    }
                    return@run this
                }
            )
        }

        override fun newArray(size: Int): Array<ExceptionBean?> {
            return arrayOfNulls(size)
        }
    }
}
