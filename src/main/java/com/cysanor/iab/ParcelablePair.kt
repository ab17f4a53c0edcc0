/*
 * Sends a name/value string pair through Android Parcels: writeToParcel writes name then value,
 * and Creator reads them back in that order.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable

data class ParcelablePair(var name: String, var value: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<ParcelablePair> {
        /**
         * A null string read from the parcel throws rather than building a pair.
         */
        override fun createFromParcel(parcel: Parcel) = ParcelablePair(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<ParcelablePair?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelablePair> = Creator()
    }
}
