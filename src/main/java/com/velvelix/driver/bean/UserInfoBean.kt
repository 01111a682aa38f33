/*
 * Holds a user's profile; Gson maps the JSON key "iDcode" onto qrCode, and the object is passed
 * between components as a Parcelable. writeToParcel writes id as a long, then the strings, role as
 * a string list, then qrCode and technicalPhone. createFromParcel reads the fields back in the
 * same order.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserInfoBean(
        var id:Long,//id
        var account:String?,//帐号
        var name:String?,//姓名
        var pic:String?,//头像
        var phone:String?,//手机号
        var role:List<String>?,//角色信息
        @SerializedName("iDcode")
        var qrCode:String,//二维码
        var technicalPhone:String?//客服电话

): Parcelable {
    companion object CREATOR : Parcelable.Creator<UserInfoBean> {
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            // qrCode is declared non-null, so its read is forced with !! and a null in that slot
            // throws a NullPointerException.
            return UserInfoBean(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(account)
        parcel.writeString(name)
        parcel.writeString(pic)
        parcel.writeString(phone)
        // A null list is written with a -1 length marker, and createStringArrayList then returns
        // null, so an absent role list stays null.
        parcel.writeStringList(role)
        parcel.writeString(qrCode)
        parcel.writeString(technicalPhone)
    }
}
