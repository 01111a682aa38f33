/*
 * Holds five nullable text fields of a frame entry and makes them Parcelable, so they can be
 * passed between Android components inside a Bundle or Intent.
 */
package com.velvelix.driver.bean

import android.os.Parcel
import android.os.Parcelable

data class FrameBean(var id: String?, var frameName: String?, var weight: String?, var value: String?,var unit: String?) :Parcelable{
     constructor(parcel: Parcel) : this(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
     ) {
     }

     /**
      * Fields are written in the same order the Parcel constructor reads them. Reordering only one
      * side would shift every value into the wrong property.
      */
     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(id)
          parcel.writeString(frameName)
          parcel.writeString(weight)
          parcel.writeString(value)
          parcel.writeString(unit)
     }

     override fun describeContents(): Int {
          return 0
     }

     companion object CREATOR : Parcelable.Creator<FrameBean> {
          override fun createFromParcel(parcel: Parcel): FrameBean {
               return FrameBean(parcel)
          }

          override fun newArray(size: Int): Array<FrameBean?> {
               return arrayOfNulls(size)
          }
     }

}
