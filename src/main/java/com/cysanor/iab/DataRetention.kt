/*
 * Retention settings: an optional standard retention plus per-purpose and per-special-purpose
 * values keyed by string. In the parcel, a presence flag comes first, followed by the retention
 * value if present, then each map as a count followed by key and value pairs. createFromParcel
 * reads in exactly this order, so both sides must change together.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable

data class DataRetention(
    val stdRetention: Int?,
    val purposes: Map<String, Int>,
    val specialPurposes: Map<String, Int>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the optional retention value
        if (stdRetention == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stdRetention)
        }

        // The count comes first so the reader knows how many pairs follow, and an empty map writes
        // just 0.
        dest.writeInt(purposes.size)
        for ((key, value) in purposes.entries) {
            dest.writeString(key)
            dest.writeInt(value)
        }

        dest.writeInt(specialPurposes.size)
        for ((key, value) in specialPurposes.entries) {
            dest.writeString(key)
            dest.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataRetention> {
        override fun createFromParcel(parcel: Parcel): DataRetention {
            // A flag of 0 yields null without reading a value, and any other flag reads the next
            // int: for example, 1 then 30 gives 30.
            return DataRetention(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                mutableMapOf<String, Int>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Keys are asserted non-null, and a repeated key would overwrite the
                        // earlier value.
                        put(parcel.readString()!!, parcel.readInt())
                    }
                },
                mutableMapOf<String, Int>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        put(parcel.readString()!!, parcel.readInt())
                    }
                })
        }

        override fun newArray(size: Int): Array<DataRetention?> {
            return arrayOfNulls(size)
        }
    }
}
