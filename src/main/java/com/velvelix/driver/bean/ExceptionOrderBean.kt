/*
 * Carries one exception goods record and flattens it to a Parcel so it can be passed between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order, because a Parcel is read back by position and carries no field names.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 异常商品实体（ExceptionBean.orderItems 的元素）
 */
data class ExceptionOrderBean(
    var id: String?,
    var orderCode: String?,
    var receiptDate: String?,
    var exceptionStatus: Int?, //0 待处理 1 待划分责任 2 已处理
    var goodsName: String?,
    var bookingNum: Double?,
    var goodsUnit: String?
) : Parcelable {
    /**
     * Nullable Int and Double go through writeValue, which writes a type marker first, so a null
     * exceptionStatus or bookingNum reads back as null rather than 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderCode)
        parcel.writeString(receiptDate)
        parcel.writeValue(exceptionStatus)
        parcel.writeString(goodsName)
        parcel.writeValue(bookingNum)
        parcel.writeString(goodsUnit)
    }

    /**
     * Zero means no file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExceptionOrderBean> {
        override fun createFromParcel(parcel: Parcel): ExceptionOrderBean {
            return ExceptionOrderBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExceptionOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
