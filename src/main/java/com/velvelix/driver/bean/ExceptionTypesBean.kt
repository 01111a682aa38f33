/*
 * Describes one exception type by name, pId and id, and parcels it. Each nullable Int is written
 * as a flag (0 for null, 1 for present), followed by the value only when present. createFromParcel
 * reads flag then value in the same order.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 异常类型实体
 */
data class ExceptionTypesBean (
    var exceptionName:String?,
    var pId:Int?,
    var id:Int?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exceptionName)
        parcel.writeInt(if (pId == null) 0 else 1)
        pId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeInt(it)  }
    }

    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExceptionTypesBean> {
        override fun createFromParcel(parcel: Parcel): ExceptionTypesBean {
            return ExceptionTypesBean(
                exceptionName = parcel.readString(),
                pId = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                id = parcel.readInt().run { if (this == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<ExceptionTypesBean?> {
            return arrayOfNulls(size)
        }
    }
}
