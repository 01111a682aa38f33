/*
 * Holds one order line's fields, all nullable with null defaults, and flattens them to an Android
 * Parcel and back so the record can be passed between components. writeToParcel walks the
 * properties in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The two must stay in step because a Parcel carries no field names, only
 * a sequence of values. Strings go in directly since Parcel stores null strings itself, while each
 * nullable number or Boolean is preceded by an int presence flag. The servUsers list hands each
 * element to UserBean's own parcel code.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Constructor parameter order defines the parcel layout, so reordering properties means reordering
 * both parcel methods.
 */
data class OrderItemBean(
    val abandonReason: String? = null,
    val bookingNum: Double? = null,
    val businessLeader: String? = null,
    val businessLeaderTel: String? = null,
    val centBasketNum: Double? = null,
    val corpName: String? = null,
    val detailedAddress: String? = null,
    val dutyType: Long? = null,
    var dutyUser: String? = null,
    val enterpriseName: String? = null,
    val exceptionAmount: Double? = null,
    val exceptionAmount1: Double? = null,
    val exceptionAmount2: Double? = null,
    val exceptionAmount21: Double? = null,
    val exceptionCount: Double? = null,
    val exceptionCount1: Double? = null,
    val exceptionCredentials: String? = null,
    val exceptionCredentials1: String? = null,
    val exceptionDescription: String? = null,
    val exceptionDescription1: String? = null,
    val exceptionDiscount: Double? = null,
    val exceptionDiscount1: Double? = null,
    val exceptionStatus: Long? = null,
    val exceptionType: Long? = null,
    val exceptionType1: Long? = null,
    val goodsName: String? = null,
    val goodsPriceUnit: String? = null,
    val goodsSource: Long? = null,
    val goodsUnit: String? = null,
    val id: Long? = null,
    val indemnifyType: Long? = null,
    val indemnifyValue: Double? = null,
    val isAbandon: Boolean? = null,
    val isException: Boolean? = null,
    val isFetchByUser: Boolean? = null,
    val isFetchNow: Boolean? = null,
    val isFetchNow1: Boolean? = null,
    val orderCode: String? = null,
    val orderId: Long? = null,
    val phone: String? = null,
    val plugDescipt: String? = null,
    val plugType: Long? = null,
    val plugUserName: String? = null,
    val plugUserTel: String? = null,
    val purchasingInstName: String? = null,
    val sellPrice: Double? = null,
    val servUsers: List<UserBean>? = null,
    val sorterId: Long? = null,
    val sorterTel: String? = null,
    val sortName: String? = null,
    val submiter: String? = null,
    val submiterType: Long? = null,
    val userForPlatForm: String? = null,
    val userName: String? = null,
    val userTel: String? = null,


    ) : Parcelable {
    // Rebuilds an instance by consuming values in write order. A nullable number is read as a flag
    // and then, only when the flag is non-zero, its value: bookingNum written as 1 followed by 2.5
    // comes back as 2.5, and a lone 0 yields null without reading any further. If one slot is read
    // with the wrong type or count, every later read is shifted.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else {
            // presence flag, then the element count, then each user
            val size = parcel.readInt()
            // Presizes the list to the count written by writeToParcel. An empty list was written
            // as flag 1 and count 0, so it comes back as an empty list rather than null.
            val list = ArrayList<UserBean>(size)
            repeat(size) {
                // Each element is read with UserBean's CREATOR, so UserBean's own write and read
                // code must agree for the remaining fields of this parcel to line up.
                list.add(UserBean.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    // Writes every property in declaration order, matching the constructor above read for read;
    // flags is only passed on to the nested UserBean writes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abandonReason)
        // Example: bookingNum = 2.5 writes 1 then 2.5, while null writes just 0. The Double
        // follows the flag so the reader knows whether to consume it.
        parcel.writeInt(if (bookingNum == null) 0 else 1)
        if (bookingNum != null) parcel.writeDouble(bookingNum)
        parcel.writeString(businessLeader)
        parcel.writeString(businessLeaderTel)
        parcel.writeInt(if (centBasketNum == null) 0 else 1)
        if (centBasketNum != null) parcel.writeDouble(centBasketNum)
        parcel.writeString(corpName)
        parcel.writeString(detailedAddress)
        parcel.writeInt(if (dutyType == null) 0 else 1)
        if (dutyType != null) parcel.writeLong(dutyType)
        // dutyUser is a var, so the value parcelled is whatever it holds at the moment of writing.
        parcel.writeString(dutyUser)
        parcel.writeString(enterpriseName)
        parcel.writeInt(if (exceptionAmount == null) 0 else 1)
        if (exceptionAmount != null) parcel.writeDouble(exceptionAmount)
        parcel.writeInt(if (exceptionAmount1 == null) 0 else 1)
        if (exceptionAmount1 != null) parcel.writeDouble(exceptionAmount1)
        parcel.writeInt(if (exceptionAmount2 == null) 0 else 1)
        if (exceptionAmount2 != null) parcel.writeDouble(exceptionAmount2)
        parcel.writeInt(if (exceptionAmount21 == null) 0 else 1)
        if (exceptionAmount21 != null) parcel.writeDouble(exceptionAmount21)
        parcel.writeInt(if (exceptionCount == null) 0 else 1)
        if (exceptionCount != null) parcel.writeDouble(exceptionCount)
        parcel.writeInt(if (exceptionCount1 == null) 0 else 1)
        if (exceptionCount1 != null) parcel.writeDouble(exceptionCount1)
        parcel.writeString(exceptionCredentials)
        parcel.writeString(exceptionCredentials1)
        parcel.writeString(exceptionDescription)
        parcel.writeString(exceptionDescription1)
        parcel.writeInt(if (exceptionDiscount == null) 0 else 1)
        if (exceptionDiscount != null) parcel.writeDouble(exceptionDiscount)
        parcel.writeInt(if (exceptionDiscount1 == null) 0 else 1)
        if (exceptionDiscount1 != null) parcel.writeDouble(exceptionDiscount1)
        parcel.writeInt(if (exceptionStatus == null) 0 else 1)
        if (exceptionStatus != null) parcel.writeLong(exceptionStatus)
        parcel.writeInt(if (exceptionType == null) 0 else 1)
        if (exceptionType != null) parcel.writeLong(exceptionType)
        parcel.writeInt(if (exceptionType1 == null) 0 else 1)
        if (exceptionType1 != null) parcel.writeLong(exceptionType1)
        parcel.writeString(goodsName)
        parcel.writeString(goodsPriceUnit)
        parcel.writeInt(if (goodsSource == null) 0 else 1)
        if (goodsSource != null) parcel.writeLong(goodsSource)
        parcel.writeString(goodsUnit)
        parcel.writeInt(if (id == null) 0 else 1)
        if (id != null) parcel.writeLong(id)
        parcel.writeInt(if (indemnifyType == null) 0 else 1)
        if (indemnifyType != null) parcel.writeLong(indemnifyType)
        parcel.writeInt(if (indemnifyValue == null) 0 else 1)
        if (indemnifyValue != null) parcel.writeDouble(indemnifyValue)
        parcel.writeInt(if (isAbandon == null) 0 else 1)
        // Booleans take two ints: the presence flag, then 1 for true or 0 for false. isAbandon =
        // false therefore writes 1, 0 and reads back as false, not null.
        if (isAbandon != null) parcel.writeInt(if (isAbandon) 1 else 0)
        parcel.writeInt(if (isException == null) 0 else 1)
        if (isException != null) parcel.writeInt(if (isException) 1 else 0)
        parcel.writeInt(if (isFetchByUser == null) 0 else 1)
        if (isFetchByUser != null) parcel.writeInt(if (isFetchByUser) 1 else 0)
        parcel.writeInt(if (isFetchNow == null) 0 else 1)
        if (isFetchNow != null) parcel.writeInt(if (isFetchNow) 1 else 0)
        parcel.writeInt(if (isFetchNow1 == null) 0 else 1)
        if (isFetchNow1 != null) parcel.writeInt(if (isFetchNow1) 1 else 0)
        // orderCode is a String, so unlike orderId just below it needs no presence flag.
        parcel.writeString(orderCode)
        parcel.writeInt(if (orderId == null) 0 else 1)
        if (orderId != null) parcel.writeLong(orderId)
        parcel.writeString(phone)
        parcel.writeString(plugDescipt)
        parcel.writeInt(if (plugType == null) 0 else 1)
        if (plugType != null) parcel.writeLong(plugType)
        parcel.writeString(plugUserName)
        parcel.writeString(plugUserTel)
        parcel.writeString(purchasingInstName)
        parcel.writeInt(if (sellPrice == null) 0 else 1)
        if (sellPrice != null) parcel.writeDouble(sellPrice)
        // The list is written as presence flag, element count, then each user's own fields. Two
        // users give 1, 2, then both users back to back; null writes only 0.
        parcel.writeInt(if (servUsers == null) 0 else 1)
        if (servUsers != null) {
            parcel.writeInt(servUsers.size)
            for (bean in servUsers) {
                // Nested users are written with the same flags the caller passed in.
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (sorterId == null) 0 else 1)
        if (sorterId != null) parcel.writeLong(sorterId)
        parcel.writeString(sorterTel)
        parcel.writeString(sortName)
        parcel.writeString(submiter)
        parcel.writeInt(if (submiterType == null) 0 else 1)
        if (submiterType != null) parcel.writeLong(submiterType)
        parcel.writeString(userForPlatForm)
        parcel.writeString(userName)
        // As the last write, userTel must also stay the last read in the constructor.
        parcel.writeString(userTel)
    }

    // Returns 0, declaring no special contents such as file descriptors for this parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds this companion by the static name CREATOR when unparcelling, so renaming it
    // would stop instances from being rebuilt.
    companion object CREATOR : Parcelable.Creator<OrderItemBean> {
        override fun createFromParcel(parcel: Parcel): OrderItemBean {
            // Delegates to the Parcel constructor, which expects the parcel to be positioned at
            // the start of this record's data.
            return OrderItemBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderItemBean?> {
            // Returns an all-null array of the requested size for the framework to fill when
            // reading arrays of this type.
            return arrayOfNulls(size)
        }
    }
}
