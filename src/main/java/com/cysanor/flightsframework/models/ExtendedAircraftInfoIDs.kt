/*
 * Carries a designator and a tail number, either of which may be null. They come from snake_case
 * JSON, where tailNumber maps to tail_number, and travel through a Parcel as two strings.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class ExtendedAircraftInfoIDs (
    val designator: String?,
    val tailNumber: String?) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Reads designator first, then tail number, matching writeToParcel. Parcel's string methods
    // carry null through, so a missing value comes back as null.
    constructor (parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(designator)
        parcel.writeString(tailNumber)
    }
    companion object CREATOR : Parcelable.Creator<ExtendedAircraftInfoIDs> {
        override fun createFromParcel(parcel: Parcel): ExtendedAircraftInfoIDs = ExtendedAircraftInfoIDs(parcel)
        override fun newArray(size: Int): Array<ExtendedAircraftInfoIDs?> = arrayOfNulls(size)
    }
}
