/*
 * Carries one boarding pass with its ids, readable from JSON through Jackson and passable as a
 * Parcelable. Fields go into the parcel in the fixed order id, flightId, boardingPass, so
 * writeToParcel and CREATOR must change together.
 */
package com.cysanor.theflighttracker.features.boardingpass

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson skips a "stability" property and any unknown keys instead of failing.
 */
@JsonIgnoreProperties("stability", ignoreUnknown = true)
data class FlightBoardingPass(
    val id: Long = 0,
    var flightId: String,
    var boardingPass: MapBoardingPassInfo
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(flightId)
        // The pass is written inline without a class name, so CREATOR reads it directly through
        // MapBoardingPassInfo.CREATOR.
        boardingPass.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightBoardingPass> {
        override fun createFromParcel(parcel: Parcel): FlightBoardingPass {
            return FlightBoardingPass(
                parcel.readLong(),
                parcel.readString()!!,
                MapBoardingPassInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FlightBoardingPass?> {
            return arrayOfNulls(size)
        }
    }
}
