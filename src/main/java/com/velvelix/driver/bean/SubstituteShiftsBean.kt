/*
 * Holds one substitute-shift order: the purchasing side, its address and contact, the route, the
 * substitute driver and a nullable substitute flag. It is Parcelable so Android components can
 * pass it between them. writeToParcel writes the fields in one fixed order, and
 * Creator.createFromParcel reads them back in exactly that order.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

//顶单说明信息
data class SubstituteShiftsBean(
    var purchasingInstId: String? = null, //采购方id
    var purchasingInstName: String? = null, //采购方名称
    var address: String? = null, //采购地址
    var contact: String? = null, //采购地址联系人
    var phone: String? = null, //采购地址联系人电话
    var routeId: String? = null, //路线ID
    var name: String? = null,    //采购方名称
    var deliveryUserId: String? = null,//顶班司机用户ID
    var deliveryUserName: String? = null,//顶班司机名字
    var isSubsititute: Boolean? = null, //是否顶班
    var id: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchasingInstId)
        parcel.writeString(purchasingInstName)
        parcel.writeString(address)
        parcel.writeString(contact)
        parcel.writeString(phone)
        parcel.writeString(routeId)
        parcel.writeString(name)
        parcel.writeString(deliveryUserId)
        parcel.writeString(deliveryUserName)
        // A nullable Boolean is written as a marker int first. A marker of 0 means null, and
        // nothing follows it. Otherwise the marker is 1 and the value follows as 1 or 0, so false
        // is written as 1, 0.
        if (isSubsititute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubsititute!!) 1 else 0)
        }
        // id is written last, after the flag ints. Any reordering here must also be made in
        // createFromParcel, or every later field will be read wrongly.
        parcel.writeString(id)
    }

    class Creator : Parcelable.Creator<SubstituteShiftsBean> {
        override fun createFromParcel(parcel: Parcel): SubstituteShiftsBean {
            // The nine readString calls match the nine writeString calls in declaration order.
            // Then the flag is read: the marker int comes first and decides whether the value int
            // is read.
            return SubstituteShiftsBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubstituteShiftsBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubstituteShiftsBean> = Creator()

    }

}
