/*
 * Holds four optional image strings decoded from JSON, ignoring unknown keys, and lets them pass
 * through an Android Parcel. writeToParcel writes the fields in declaration order, and CREATOR
 * reads them back in that same order, so both sequences must change together.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Images(
    val overview: String?,
    val rect: String?,
    val square: String?,
    val tail: String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(overview)
        parcel.writeString(rect)
        parcel.writeString(square)
        parcel.writeString(tail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        /**
         * Argument order must match the write order, because a mismatch would silently swap the
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): Images {
            return Images(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }
}
