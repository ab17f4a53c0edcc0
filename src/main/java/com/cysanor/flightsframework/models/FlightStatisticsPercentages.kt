/*
 * Holds five integer percentages that split flights into on-time, early and three delay bands. It
 * is read from snake_case JSON, with unknown keys ignored, and passed between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the five ints in the
 * same order, because a parcel stores them by position, not by name.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class FlightStatisticsPercentages(
    val onTimePercentage: Int,
    val earlyPercentage: Int,
    val delaySmallPercentage: Int,
    val delayMediumPercentage: Int,
    val delayLargePercentage: Int
) : Parcelable {
    override fun describeContents(): Int =0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.onTimePercentage)
        dest.writeInt(this.earlyPercentage)
        dest.writeInt(this.delaySmallPercentage)
        dest.writeInt(this.delayMediumPercentage)
        dest.writeInt(this.delayLargePercentage)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightStatisticsPercentages> {
            // The arguments fill the constructor in this order: on time, early, then small, medium
            // and large delay. This matches the write order, so reordering either side would
            // silently swap values.
            override fun createFromParcel(parcel: Parcel): FlightStatisticsPercentages = FlightStatisticsPercentages(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<FlightStatisticsPercentages?> = arrayOfNulls(size)
        }
    }
}
