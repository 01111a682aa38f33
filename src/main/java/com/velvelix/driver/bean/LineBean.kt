/*
 * Wraps a line name, task count and line id as a Parcelable. Each nullable number is preceded by a
 * presence flag, because the primitive writes have no null form.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

data class LineBean(var lineName: String?, var tasks: Int?,var lineId: Long?) :
    Parcelable {
    // Nullable fields are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    ) {
    }

    /**
     * The name needs no flag because writeString accepts null; for example, tasks = 3 and lineId =
     * null writes name, 1, 3, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineName)
        if (tasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasks!!)
        }
        if (lineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This is a long, so the reader must call readLong rather than readInt.
            parcel.writeLong(lineId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineBean> {
        override fun createFromParcel(parcel: Parcel): LineBean {
            return LineBean(parcel)
        }

        override fun newArray(size: Int): Array<LineBean?> {
            return arrayOfNulls(size)
        }
    }

}
