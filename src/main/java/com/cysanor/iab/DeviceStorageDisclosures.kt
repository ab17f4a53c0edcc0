/*
 * Carries a vendor's stored-information disclosures and domain entries across Android Parcels.
 * writeToParcel writes each list as a count followed by its items, and the private constructor
 * reads them back in that same order, so the two must change together.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DeviceStorageDisclosures(val disclosures: MutableList<StoredInformation>, val domains: MutableList<Domain>) : Parcelable {
    private constructor(p: Parcel) : this(mutableListOf(), mutableListOf()) {
        // The count is read once when the range is built; a count of zero leaves the list empty.
        for (i in 0 until p.readInt())
            disclosures.add(parcelableCreator<StoredInformation>().createFromParcel(p))

        for (i in 0 until p.readInt())
            domains.add(Domain.CREATOR.createFromParcel(p))
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.disclosures.size)
        for (disclosure in this.disclosures)
            disclosure.writeToParcel(dest, flags)

        dest.writeInt(this.domains.size)
        for (domain in this.domains)
            domain.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeviceStorageDisclosures> {
        override fun createFromParcel(parcel: Parcel): DeviceStorageDisclosures = DeviceStorageDisclosures(parcel)
        override fun newArray(size: Int): Array<DeviceStorageDisclosures?> = arrayOfNulls(size)
    }
}
