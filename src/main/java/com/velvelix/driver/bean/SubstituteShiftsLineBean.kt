/*
 * Describes one line that a substitute shift applies to: its name, the customer id, the line id
 * and the number of tasks submitted. It is Parcelable, so writeToParcel and
 * Creator.createFromParcel must keep the same field order. Each nullable Long is preceded by a
 * presence int.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

data class SubstituteShiftsLineBean(
    var lineName: String?,//顶班线路名称
    var coustomerId: Long?,//申请顶班客户id
    var lineId: Long?,//线路id
    var tasks: Int//顶班提交任务数
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineName)
        // A null Long writes only the marker 0. A present value writes 1 and then the long, so 42
        // is written as 1, 42.
        if (coustomerId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(coustomerId!!)
        }
        if (lineId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(lineId!!)
        }
        // tasks is a non-null Int, so it needs no marker and is written bare.
        parcel.writeInt(tasks)
    }

    class Creator:Parcelable.Creator<SubstituteShiftsLineBean>{
        override fun createFromParcel(parcel: Parcel): SubstituteShiftsLineBean {
            // The two Long reads test their markers in opposite ways, one with == 0 giving null
            // and the other with != 0 reading the value. Both mean the same thing, and both match
            // the writer.
            return SubstituteShiftsLineBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubstituteShiftsLineBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubstituteShiftsLineBean> = Creator()
    }
}
