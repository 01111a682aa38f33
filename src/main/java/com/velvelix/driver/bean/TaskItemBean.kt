/*
 * Carries one delivery task's order fields and two lists of sub-items so Android can pass it
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR hands incoming parcels to that
 * constructor. Each nullable Boolean, Int, Long and list is preceded by an int flag, 0 for null
 * and 1 for present, so both sides must always change together.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy use all twenty constructor fields, including the
 * mutable lists.
 */
data class TaskItemBean(
    var lineName: String?,
    var orderId: String?,
    var enterpriseName: String?, //服务对象（企业）
    var corpName: String?,
    var detailedAddress: String?,
    var businessLeader: String?,//负责人
    var businessLeaderTel: String?,
    var orderCode: String?,
    var payAmount: String?,
    var payStatus: String?,
    var isDelivery: Boolean?, //司机是否配送
    var isWholeInspection: Boolean?,
    var isLoading: Boolean?,//是否上车
    var type: Int?,
    var receiptDate: String?,
    var itemsForWeight: MutableList<TaskSubItemBean>?, //需要称重
    var itemsForOther: MutableList<TaskSubItemBean>?,
    var deliveryTimePoint: String?,//配送时间
    var exceptionStatus: Long? = 0,
    val deliveryIamge: String? = null,//签收图片
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on one side only
     * makes every later read pick up the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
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
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<TaskSubItemBean>().apply {
            // The size follows the presence flag; for example flag 1, size 2, then two sub-item
            // records. Size 0 yields an empty list, not null.
            val size = parcel.readInt()
            repeat(size) {
                // Each sub-item consumes its own fields, so this depends on TaskSubItemBean's
                // write and read order matching.
                add(TaskSubItemBean.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<TaskSubItemBean>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(TaskSubItemBean.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    /**
     * A present Boolean becomes two ints: isDelivery = false writes 1 then 0, while null writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineName)
        parcel.writeString(orderId)
        parcel.writeString(enterpriseName)
        parcel.writeString(corpName)
        parcel.writeString(detailedAddress)
        parcel.writeString(businessLeader)
        parcel.writeString(businessLeaderTel)
        parcel.writeString(orderCode)
        parcel.writeString(payAmount)
        parcel.writeString(payStatus)
        isDelivery?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        isWholeInspection?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        isLoading?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // The flag is separate from the value, so a type of 0 still reads back as 0, not null.
        type?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(receiptDate)
        itemsForWeight?.let { list ->
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many records to consume.
            parcel.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        itemsForOther?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(deliveryTimePoint)
        // exceptionStatus defaults to 0, so unless it is set to null this writes flag 1 followed
        // by a long.
        exceptionStatus?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // writeString handles null itself, so plain strings need no flag.
        parcel.writeString(deliveryIamge)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskItemBean> {
        override fun createFromParcel(parcel: Parcel): TaskItemBean {
            return TaskItemBean(parcel)
        }

        /**
         * Gives the framework an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<TaskItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
