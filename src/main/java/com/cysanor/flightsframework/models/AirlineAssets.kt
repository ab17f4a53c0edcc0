/*
 * Holds three optional airline strings, read from JSON under the unchanged keys tail, square and
 * rect with unknown keys ignored. They are parcelled as three plain strings. createFromParcel must
 * read them in the same tail, square, rect order that writeToParcel writes. Airline embeds this
 * parcel after its own presence int.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AirlineAssets(
    val tail: String?,
    val square: String?,
    val rect: String?,
): Parcelable {
    class Creator : Parcelable.Creator<AirlineAssets> {
        override fun createFromParcel(parcel: Parcel) = AirlineAssets(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<AirlineAssets?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirlineAssets> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tail)
        dest.writeString(square)
        dest.writeString(rect)
    }
}
