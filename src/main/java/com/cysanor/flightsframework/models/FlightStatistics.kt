/*
 * Holds flight statistics: counts of flights and days, a cancelled percentage, and departure and
 * arrival percentage breakdowns. Jackson reads it from snake_case JSON, and Android components
 * pass it as a Parcelable. The parcel layout is three ints, then departure, then arrival, and
 * writeToParcel and the Parcel constructor share it.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(value = PropertyNamingStrategies.SnakeCaseStrategy::class)
data class FlightStatistics(
    val numberOfFlights: Int,
    val numberOfDays: Int,
    val cancelledPercentage: Int,
    val departure: FlightStatisticsPercentages,
    val arrival: FlightStatisticsPercentages
) : Parcelable {

    /**
     * Must read in the same order that writeToParcel writes. Swapping departure and arrival here
     * would silently exchange them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        FlightStatisticsPercentages.CREATOR.createFromParcel(parcel),
        FlightStatisticsPercentages.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numberOfFlights)
        parcel.writeInt(numberOfDays)
        parcel.writeInt(cancelledPercentage)
        departure.writeToParcel(parcel, flags)
        arrival.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as CREATOR, the static field that Android's Parcelable contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<FlightStatistics> {

        override fun createFromParcel(parcel: Parcel): FlightStatistics {
            return FlightStatistics(parcel)
        }

        override fun newArray(size: Int): Array<FlightStatistics?> {
            return arrayOfNulls(size)
        }

    }

}
