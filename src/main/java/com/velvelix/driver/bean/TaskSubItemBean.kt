/*
 * Holds one goods line of a task and passes it between Android components as a Parcelable.
 * writeToParcel writes the four strings first. For each nullable number or flag after them, it
 * writes a presence int (0 for null, 1 otherwise) and then the value only when present.
 * createFromParcel reads the fields back in exactly this order, so adding, removing or reordering
 * a property needs matching edits in both methods.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

//通用商品实体类
data class TaskSubItemBean(
        var id: String?, //ID

        var goodsName: String?, //商品名称

        var goodsPriceUnit: String?, //单位

        var goodsUnit: String?, //单位

        var centBasketNum: Float?, //计划

        var bookingNum: Double?, //实际

        var isLoading: Boolean?, //是否装车,

        var isException: Boolean?, //是否异常,

        var goodsSource:Int?,// 商品来源

        var isSorter:Boolean?,//是否为分拣部门的商品
        var isDirect:Boolean?
): Parcelable {
    /**
     * Android looks up this companion through the CREATOR name to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TaskSubItemBean> {
        override fun createFromParcel(parcel: Parcel): TaskSubItemBean {
            // Kotlin evaluates the arguments left to right, so each presence int is read just
            // before its value. For example, reading 1 then 0 for the isLoading slot gives false,
            // while reading 0 gives null and consumes no value.
            return TaskSubItemBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0
            )
        }

        /**
         * Used by the Parcelable machinery when it needs an array of this type; every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<TaskSubItemBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(goodsName)
        parcel.writeString(goodsPriceUnit)
        parcel.writeString(goodsUnit)
        // The marker keeps null distinct from 0f, which a bare writeFloat could not express.
        if (centBasketNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(centBasketNum!!)
        }
        if (bookingNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(bookingNum!!)
        }
        // Booleans go out as 1 or 0 and come back through readInt()!=0, so true maps to 1 and
        // false to 0.
        if (isLoading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLoading!!) 1 else 0)
        }
        if (isException == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isException!!) 1 else 0)
        }

        // goodsSource is written as a raw int after its marker and read back unchanged with
        // readInt.
        if (goodsSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goodsSource!!)
        }

        if (isSorter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSorter!!) 1 else 0)
        }
        // isDirect is the last slot, and createFromParcel's final argument must read it.
        if (isDirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDirect!!) 1 else 0)
        }

    }
}
