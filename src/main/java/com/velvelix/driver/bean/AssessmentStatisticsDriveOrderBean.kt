package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

//OrderCode	单号,SellerSupplierId	持山纸供应商id,SellerSupplierName	持山纸供应商名称,
//TotalAmount	控单金额,CentBasketAmount	控制篮减免,
//ExceptionReduceAmount	异常减免金额,DriverId	司机编号,
//DriverName	司机名称,CreatedTime	创建日期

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
        // Each nullable Double is sent as a 0/1 presence flag, with the value only when the flag
        // is 1, so null and 0.0 stay distinct.
        parcel.writeInt(if (centBasketAmount == null) 0 else 1)
        centBasketAmount?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (exceptionReduceAmount == null) 0 else 1)
        exceptionReduceAmount?.let { parcel.writeDouble(it) }
        // DriverId, CreatedTime and ReceiptDate are non-null types, so the matching readString()!!
        // on the reading side holds. DriverName is the only string read back as nullable.
        parcel.writeString(driverId)
        parcel.writeString(driverName)
        parcel.writeString(createdTime)
        parcel.writeString(receiptDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssessmentStatisticsDriveOrderBean> {
        override fun createFromParcel(parcel: Parcel): AssessmentStatisticsDriveOrderBean {
            // Reads must stay in the same order as writeToParcel. Adding or moving a field means
            // changing both places together.
            var ob = AssessmentStatisticsDriveOrderBean(
                orderCode = parcel.readString()!!,
                sellerSupplierId = parcel.readString()!!,
                sellerSupplierName = parcel.readString()!!,
                totalAmount = parcel.readDouble(),
                centBasketAmount = parcel.readInt().let {
                    // A non-zero flag means a double follows. On zero nothing was written, so no
                    // double is read.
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
            return ob
        }

        override fun newArray(size: Int): Array<AssessmentStatisticsDriveOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
