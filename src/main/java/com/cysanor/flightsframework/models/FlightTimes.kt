/*
 * Groups a scheduled time with optional expected and actual times for one flight event, and
 * parcels them as three Serializable values in a fixed order.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class FlightTimes(
    var scheduledAt: ZonedDateTime,
    var expectedAt: ZonedDateTime?,
    var actualAt: ZonedDateTime?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.scheduledAt)
        dest.writeSerializable(this.expectedAt)
        dest.writeSerializable(this.actualAt)
    }
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<FlightTimes> {
            // Reads the values back in write order. The nullable casts accept nulls written for
            // missing expected or actual times, but scheduledAt must be present.
            override fun createFromParcel(parcel: Parcel): FlightTimes
                = FlightTimes(
            parcel.readSerializable() as ZonedDateTime,
            parcel.readSerializable() as ZonedDateTime?,
            parcel.readSerializable() as ZonedDateTime?)
            override fun newArray(size: Int): Array<FlightTimes?>
                = arrayOfNulls(size)
        }
    }
}
