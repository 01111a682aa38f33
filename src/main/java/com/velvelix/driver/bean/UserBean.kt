/*
 * Carries a user's name, phone, account and id between components as a Parcelable. writeToParcel
 * writes the four strings in declaration order, and createFromParcel reads them in that same
 * order, so both methods must change together.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

data class UserBean(
        var name:String?,//姓名
        var phone:String?,//手机号
        var account:String?,//账号
        var id:String? //ID
):Parcelable {
    companion object CREATOR : Parcelable.Creator<UserBean> {
        override fun createFromParcel(parcel: Parcel): UserBean {
            return UserBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UserBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString and readString carry null through, so a missing field comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(account)
        parcel.writeString(id)
    }
}
