/*
 * Holds a city and its Country. Jackson reads it with property names as written and ignores
 * unknown keys. For parcels, the fields are written in a fixed order followed by the nested
 * Country, and CREATOR reads them back in that same order. Airport embeds a City this way.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class City(
    val id: Int,
    val name: String,
    val state: String?,
    val timezone: String,
    val country: Country
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(state)
        dest.writeString(timezone)
        // Country comes last and writes inline, so its own creator must consume exactly what it
        // wrote, or the enclosing Airport's later fields misalign.
        country.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            val id = parcel.readInt()
            // name and timezone are written from non-null values, so these !! only fail on a
            // foreign or corrupt parcel.
            val name = parcel.readString()!!
            val state = parcel.readString()
            val timezone = parcel.readString()!!
            val iso31661a2 = Country.CREATOR.createFromParcel(parcel)
            return City(id, name, state, timezone, iso31661a2)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
