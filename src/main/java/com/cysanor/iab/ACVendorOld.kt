/*
 * Older vendor record holding a provider id, a name and a policy URL, written to and read from a
 * Parcel in that order. Here the companion object itself is named CREATOR and acts as the
 * Parcelable.Creator.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable

data class ACVendorOld(
    val providerId: Int,
    val providerName: String,
    val policyUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(providerId)
        parcel.writeString(providerName)
        parcel.writeString(policyUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ACVendorOld> {
        override fun createFromParcel(parcel: Parcel): ACVendorOld {
            // Both strings are read with !!, so a null in either position throws
            // NullPointerException.
            return ACVendorOld(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ACVendorOld?> {
            return arrayOfNulls(size)
        }
    }
}
