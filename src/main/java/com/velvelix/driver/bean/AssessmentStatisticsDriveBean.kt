/*
 * Carries a driver's assessment totals, meaning three counts and two reduction amounts, across
 * Android Parcel boundaries. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order: three ints, then two doubles.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

class AssessmentStatisticsDriveBean(
    val orderCount: Int, //考核单数
    val tokeOverCount: Int, //拒收单数
    val exceptionCount: Int,//异常总数
    val reduceAmount: Double, //重量扣款减免金额
    val driverReasonReduceAmount: Double //司机原因减免
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderCount)
        parcel.writeInt(tokeOverCount)
        parcel.writeInt(exceptionCount)
        parcel.writeDouble(reduceAmount)
        parcel.writeDouble(driverReasonReduceAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssessmentStatisticsDriveBean> {
        /**
         * Reads by position, not by name, so this order must mirror writeToParcel exactly; adding
         * or reordering a field means editing both methods together.
         */
        override fun createFromParcel(parcel: Parcel): AssessmentStatisticsDriveBean {
            return AssessmentStatisticsDriveBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AssessmentStatisticsDriveBean?> {
            return arrayOfNulls(size)
        }
    }
}
