/*
 * Carries three nullable strings as a Parcelable value object; the Parcel constructor and
 * writeToParcel handle the same fields in the same order.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

data class ImgBean(var data: String?, var message: String?,var description: String?) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order must stay data, message, description to match the constructor, because a Parcel
     * stores values by position with no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeString(message)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImgBean> {
        override fun createFromParcel(parcel: Parcel): ImgBean {
            return ImgBean(parcel)
        }

        override fun newArray(size: Int): Array<ImgBean?> {
            return arrayOfNulls(size)
        }
    }

}
