/*
 * Groups three optional ExtendedAircraftInfoIDs values, named actual, expected and scheduled, for
 * JSON and Parcel transport. In the parcel, each field is preceded by an int flag: 0 means null
 * and 1 means an ExtendedAircraftInfoIDs body follows.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class ExtendedAircraftInfo (
    val actual: ExtendedAircraftInfoIDs?,
    val expected: ExtendedAircraftInfoIDs?,
    val scheduled: ExtendedAircraftInfoIDs?) : Parcelable
{
    // Reads flag and body for actual, then expected, then scheduled, matching writeToParcel. Any
    // non-zero flag counts as present, and changing this order on one side only would assign
    // identifiers to the wrong field or misread the flags.
    constructor (parcel: Parcel) : this(
        if (parcel.readInt() != 0) ExtendedAircraftInfoIDs.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ExtendedAircraftInfoIDs.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ExtendedAircraftInfoIDs.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (actual == null) parcel.writeInt(0) else { parcel.writeInt(1); actual.writeToParcel(parcel, flags) }
        if (expected == null) parcel.writeInt(0) else { parcel.writeInt(1); expected.writeToParcel(parcel, flags) }
        if (scheduled == null) parcel.writeInt(0) else { parcel.writeInt(1); scheduled.writeToParcel(parcel, flags) }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<ExtendedAircraftInfo> {
        override fun createFromParcel(parcel: Parcel): ExtendedAircraftInfo = ExtendedAircraftInfo(parcel)
        override fun newArray(size: Int): Array<ExtendedAircraftInfo?> = arrayOfNulls(size)
    }
}
