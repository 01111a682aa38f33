package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

//OrderCode	单号,SellerSupplierId	持山纸供应商id,SellerSupplierName	持山纸供应商名称,
//TotalAmount	控单金额,CentBasketAmount	控制篮减免,
//ExceptionReduceAmount	异常减免金额,DriverId	司机编号,
//DriverName	司机名称,CreatedTime	创建日期

class AssessmentStatisticsDriveOrderBean(
    val OrderCode: String,
    val SellerSupplierId: String,
    val SellerSupplierName: String,
    val TotalAmount: Double,
    val CentBasketAmount: Double? = null,
    var ExceptionReduceAmount: Double? = null,
    var DriverId: String = "",
    var DriverName: String? = null,
    var CreatedTime: String,
    var ReceiptDate: String, //回单日期
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(OrderCode)
        parcel.writeString(SellerSupplierId)
        parcel.writeString(SellerSupplierName)
        parcel.writeDouble(TotalAmount)
        // Each nullable Double is sent as a 0/1 presence flag, with the value only when the flag
        // is 1, so null and 0.0 stay distinct.
        parcel.writeInt(if (CentBasketAmount == null) 0 else 1)
        CentBasketAmount?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (ExceptionReduceAmount == null) 0 else 1)
        ExceptionReduceAmount?.let { parcel.writeDouble(it) }
        // DriverId, CreatedTime and ReceiptDate are non-null types, so the matching readString()!!
        // on the reading side holds. DriverName is the only string read back as nullable.
        parcel.writeString(DriverId)
        parcel.writeString(DriverName)
        parcel.writeString(CreatedTime)
        parcel.writeString(ReceiptDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssessmentStatisticsDriveOrderBean> {
        override fun createFromParcel(parcel: Parcel): AssessmentStatisticsDriveOrderBean {
            // Reads must stay in the same order as writeToParcel. Adding or moving a field means
            // changing both places together.
            var ob = AssessmentStatisticsDriveOrderBean(
                OrderCode = parcel.readString()!!,
                SellerSupplierId = parcel.readString()!!,
                SellerSupplierName = parcel.readString()!!,
                TotalAmount = parcel.readDouble(),
                CentBasketAmount = parcel.readInt().let {
                    // A non-zero flag means a double follows. On zero nothing was written, so no
                    // double is read.
                    if (it != 0) {
                        parcel.readDouble()
                    } else {
                        null
                    }
                },
                ExceptionReduceAmount = parcel.readInt().let {
                    if (it != 0) {
                        parcel.readDouble()
                    } else {
                        null
                    }
                },
                DriverId = parcel.readString()!!,
                DriverName = parcel.readString(),
                CreatedTime = parcel.readString()!!,
                ReceiptDate = parcel.readString()!!
            )
            return ob
        }

        override fun newArray(size: Int): Array<AssessmentStatisticsDriveOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
