/*
 * Holds a flight's extended status and moves it through an Android Parcel, writing id, status
 * name, aircraft, arrival and departure in that order and reading them back in the same order.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ExtendedStatus(
        val id: String,
        val status: FlightStatus,
        val aircraft: ExtendedAircraftInfo,
        val arrival: ExtendedInfoGroup,
        val departure: ExtendedInfoGroup
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Nested objects write straight into this parcel, so their reads in Creator must take exactly
     * what they wrote, or every later field shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // The status is stored as its enum name, so valueOf on read throws if the name no longer
        // matches a constant.
        writeString(status.name)
        aircraft.writeToParcel(dest, flags)
        arrival.writeToParcel(dest, flags)
        departure.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<ExtendedStatus> {
        override fun createFromParcel(source: Parcel): ExtendedStatus = ExtendedStatus(
                source.readString()!!, // 1 id
                FlightStatus.valueOf(source.readString()!!), // 2 status
                ExtendedAircraftInfo.CREATOR.createFromParcel(source), // 3 aircraft
                ExtendedInfoGroup.CREATOR.createFromParcel(source), // 4 arrival
                ExtendedInfoGroup.CREATOR.createFromParcel(source) // 5 departure
        )

        override fun newArray(size: Int): Array<ExtendedStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedStatus> = Creator()
    }

}
