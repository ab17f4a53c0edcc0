/*
 * Holds an optional overview image string from JSON, ignoring unknown fields, and parcels it as a
 * single string.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AircraftImages(
        val overview: String?
) : Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(overview);
    }

    companion object {
        /**
         * Aircraft.Creator calls this CREATOR only after reading a presence flag of 1.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AircraftImages> = Creator()
    }

    class Creator : Parcelable.Creator<AircraftImages> {
        override fun createFromParcel(parcel: Parcel): AircraftImages {
            // Reads exactly the one string written by writeToParcel.
            return AircraftImages(parcel.readString())
        }

        override fun newArray(size: Int): Array<AircraftImages?> = arrayOfNulls(size)
    }
}
