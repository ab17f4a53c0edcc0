/*
 * Pairs an airline with a flight number, read from snake_case JSON and passed between Android
 * components as a Parcel. The parcel holds the airline's own data first and the number second, and
 * the parcel constructor must read them back in that same order.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Codeshare (
    val airline: Airline,
    val flightNumber: Long) : Parcelable
{
    // If displayCode() returns "AB" and flightNumber is 42, this yields "AB 42".
    override fun toString(): String {
        return "${airline.displayCode()} $flightNumber"
    }

    // Airline's CREATOR must consume exactly what airline.writeToParcel wrote, or the following
    // readLong starts at the wrong position.
    constructor (parcel: Parcel) : this(Airline.CREATOR.createFromParcel(parcel), parcel.readLong())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        airline.writeToParcel(dest, flags)
        dest.writeLong(flightNumber)
    }
    override fun describeContents(): Int  {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<Codeshare> {
        override fun createFromParcel(parcel: Parcel): Codeshare = Codeshare(parcel)
        override fun newArray(size: Int): Array<Codeshare?> = arrayOfNulls(size)
    }
}
