/*
 * Holds one assessed order for a driver and serializes it through Parcel. Each nullable double is
 * written as an int presence flag, followed by the value only when present. The reader checks that
 * flag before reading, so both methods must keep the same sequence. Non-null strings are read back
 * with !!, so a parcel missing one fails with NullPointerException instead of producing a partly
 * empty bean.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

//orderCode	单号,sellerSupplierId	持山纸供应商id,sellerSupplierName	持山纸供应商名称,
//totalAmount	控单金额,centBasketAmount	控制篮减免,
//exceptionReduceAmount	异常减免金额,driverId	司机编号,
//driverName	司机名称,createdTime	创建日期

class AssessmentStatisticsDriveOrderBean(
    val orderCode: String,
    val sellerSupplierId: String,
    val sellerSupplierName: String,
    val totalAmount: Double,
    val centBasketAmount: Double? = null,
    var exceptionReduceAmount: Double? = null,
    var driverId: String = "",
    var driverName: String? = null,
    var createdTime: String,
    var receiptDate: String, //回单日期
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderCode)
        parcel.writeString(sellerSupplierId)
        parcel.writeString(sellerSupplierName)
        parcel.writeDouble(totalAmount)
        // Flag 1 means a double follows and 0 means nothing follows. For example, a null amount
        // writes only 0, and the reader then returns null without consuming a double.
        parcel.writeInt(if (centBasketAmount == null) 0 else 1)
        centBasketAmount?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (exceptionReduceAmount == null) 0 else 1)
        exceptionReduceAmount?.let { parcel.writeDouble(it) }
        parcel.writeString(driverId)
        // driverName may be null; writeString accepts null and readString returns it, so no
        // separate flag is needed here.
        parcel.writeString(driverName)
        parcel.writeString(createdTime)
        parcel.writeString(receiptDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssessmentStatisticsDriveOrderBean> {
        override fun createFromParcel(parcel: Parcel): AssessmentStatisticsDriveOrderBean {
            // Named arguments are still evaluated in the order written, and that order matches the
            // write sequence, so the parcel is consumed correctly.
            return AssessmentStatisticsDriveOrderBean(
                orderCode = parcel.readString()!!,
                sellerSupplierId = parcel.readString()!!,
                sellerSupplierName = parcel.readString()!!,
                totalAmount = parcel.readDouble(),
                centBasketAmount = parcel.readInt().let {
                    // Any nonzero flag counts as present, which covers the 1 written by
                    // writeToParcel.
                    if (it != 0) {
                        parcel.readDouble()
                    } else {
                        null
                    }
                },
                exceptionReduceAmount = parcel.readInt().let {
                    if (it != 0) {
                        parcel.readDouble()
                    } else {
                        null
                    }
                },
                driverId = parcel.readString()!!,
                driverName = parcel.readString(),
                createdTime = parcel.readString()!!,
                receiptDate = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AssessmentStatisticsDriveOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
