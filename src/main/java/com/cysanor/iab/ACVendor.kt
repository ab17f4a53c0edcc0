/*
 * Vendor record carrying an id, an optional name, a policy URL and a domain list across Parcels.
 * writeToParcel and CREATOR must handle the fields in the same order (id, name, policyUrl,
 * domains), so changing one side means changing the other.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable

data class ACVendor(
        val id: Int,
        val name: String?,
        val policyUrl: String,
        val domains: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(policyUrl)
        parcel.writeStringList(domains)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ACVendor> = object : Parcelable.Creator<ACVendor> {
            override fun createFromParcel(source: Parcel): ACVendor {
                // policyUrl and the domain list are asserted non-null with !!, so a null in either
                // position throws, while name may stay null.
                return ACVendor(
                        source.readInt(),
                        source.readString(),
                        source.readString()!!,
                        source.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<ACVendor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
