/*
 * Holds three optional text fields (terminal, gate, baggage claim) and five optional ZonedDateTime
 * values, parsed from snake_case JSON. In the parcel they are stored as three strings followed by
 * five serialized times. A Parcel stores no field names, so writeToParcel and the parcel
 * constructor must keep the same order.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming
import java.time.ZonedDateTime

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class ExtendedInfo(
    val terminal: String?,
    val gate: String?,
    val baggageClaim: String?,
    val timestamp: ZonedDateTime?,
    val offBlock: ZonedDateTime?,
    val touchdown: ZonedDateTime?,
    val onBlock: ZonedDateTime?,
    val airborne: ZonedDateTime?) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(terminal)
        parcel.writeString(gate)
        parcel.writeString(baggageClaim)
        // ZonedDateTime is Serializable, so each time goes through writeSerializable; a null time
        // is written as null and read back as null.
        parcel.writeSerializable(timestamp)
        parcel.writeSerializable(offBlock)
        parcel.writeSerializable(touchdown)
        parcel.writeSerializable(onBlock)
        parcel.writeSerializable(airborne)
    }

    // Each readSerializable result is cast to ZonedDateTime?, so a null entry stays null, while an
    // object of any other type throws ClassCastException.
    constructor (parcel: Parcel): this(
            terminal = parcel.readString(),
            gate = parcel.readString(),
            baggageClaim = parcel.readString(),
            timestamp = parcel.readSerializable() as ZonedDateTime?,
            offBlock = parcel.readSerializable() as ZonedDateTime?,
            touchdown = parcel.readSerializable() as ZonedDateTime?,
            onBlock = parcel.readSerializable() as ZonedDateTime?,
            airborne = parcel.readSerializable() as ZonedDateTime?)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ExtendedInfo> {
        override fun createFromParcel(parcel: Parcel): ExtendedInfo = ExtendedInfo(parcel)
        override fun newArray(size: Int): Array<ExtendedInfo?> = arrayOfNulls(size)
    }
}
