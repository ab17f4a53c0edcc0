/*
 * Holds one flight read from snake_case JSON through Jackson and passes it between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay mirror images,
 * with every field written and read in the same order. Enums travel as their constant names, and
 * nested models use their own writeToParcel and CREATOR. Each nullable nested model is preceded by
 * an int flag, and the codeshare list is sent as a count followed by its entries.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

import java.time.ZonedDateTime

/**
 * Unknown JSON keys are skipped, and snake_case keys bind to camelCase properties, so
 * scheduled_departure_at fills scheduledDepartureAt.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Flight(
    val id: String,
    val status: FlightStatus,
    val departureStatus: TimeStatus,
    val arrivalStatus: TimeStatus,
    val flightNumber: Long,
    val airline: Airline,
    val departureAirport: Airport,
    val arrivalAirport: Airport,
    val aircraft: Aircraft?,
    val scheduledDepartureAt: ZonedDateTime,
    val expectedDepartureAt: ZonedDateTime?,
    val actualDepartureAt: ZonedDateTime?,
    val scheduledArrivalAt: ZonedDateTime,
    val expectedArrivalAt: ZonedDateTime?,
    val actualArrivalAt: ZonedDateTime?,
    val extendedStatus: ExtendedStatus?,
    val flightStatistics: FlightStatistics?,
    val codeshare: List<Codeshare> = emptyList(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flight> = Creator()
    }

    class Creator : Parcelable.Creator<Flight> {
        override fun createFromParcel(parcel: Parcel): Flight {
            val id: String = parcel.readString()!!
            // valueOf needs the stored name to match a constant exactly and throws
            // IllegalArgumentException otherwise.
            val status: FlightStatus = FlightStatus.valueOf(parcel.readString()!!)
            val departureStatus: TimeStatus = TimeStatus.valueOf(parcel.readString()!!)
            val arrivalStatus: TimeStatus = TimeStatus.valueOf(parcel.readString()!!)
            val flightNumber: Long = parcel.readLong()
            val airline: Airline = Airline.CREATOR.createFromParcel(parcel)
            val departureAirport: Airport = Airport.CREATOR.createFromParcel(parcel)
            val arrivalAirport: Airport = Airport.CREATOR.createFromParcel(parcel)
            // A flag of 0 means writeToParcel saw a null aircraft, and no Aircraft bytes follow
            // it.
            val aircraft: Aircraft? = if (parcel.readInt() == 0) null else Aircraft.CREATOR.createFromParcel(parcel)
            // The non-null cast fails if the parcel holds null here, so scheduled times must
            // always be present.
            val scheduledDepartureAt: ZonedDateTime = parcel.readSerializable() as ZonedDateTime
            // The nullable cast lets a null that was written come back as null.
            val expectedDepartureAt: ZonedDateTime? = parcel.readSerializable() as ZonedDateTime?
            val actualDepartureAt: ZonedDateTime? = parcel.readSerializable() as ZonedDateTime?
            val scheduledArrivalAt: ZonedDateTime = parcel.readSerializable() as ZonedDateTime
            val expectedArrivalAt: ZonedDateTime? = parcel.readSerializable() as ZonedDateTime?
            val actualArrivalAt: ZonedDateTime? = parcel.readSerializable() as ZonedDateTime?

            val extendedStatus: ExtendedStatus? = if (parcel.readInt() == 0) null else ExtendedStatus.CREATOR.createFromParcel(parcel)

            val flightStatistics: FlightStatistics? = if (parcel.readInt() == 0) null else FlightStatistics.CREATOR.createFromParcel(parcel)

            // The count comes from writeToParcel and also sets the list's initial capacity; a
            // count of 0 gives an empty list.
            val size = parcel.readInt()
            val codeshare = ArrayList<Codeshare>(size)
            repeat(size) {
                codeshare.add(Codeshare.CREATOR.createFromParcel(parcel))
            }
            return Flight(
                id,
                status,
                departureStatus,
                arrivalStatus,
                flightNumber,
                airline,
                departureAirport,
                arrivalAirport,
                aircraft,
                scheduledDepartureAt,
                expectedDepartureAt,
                actualDepartureAt,
                scheduledArrivalAt,
                expectedArrivalAt,
                actualArrivalAt,
                extendedStatus,
                flightStatistics,
                codeshare
            )
        }

        /**
         * Android uses this to allocate arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Flight?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(status.name)
        dest.writeString(departureStatus.name)
        dest.writeString(arrivalStatus.name)
        dest.writeLong(flightNumber)
        airline.writeToParcel(dest, flags)
        departureAirport.writeToParcel(dest, flags)
        arrivalAirport.writeToParcel(dest, flags)

        // This flag must be written even when it is 0, because createFromParcel always reads one
        // int at this position.
        if (aircraft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            aircraft.writeToParcel(dest, flags)
        }

        // ZonedDateTime is Serializable, so the six times go in the same order that
        // createFromParcel casts them back.
        dest.writeSerializable(scheduledDepartureAt)
        dest.writeSerializable(expectedDepartureAt)
        dest.writeSerializable(actualDepartureAt)
        dest.writeSerializable(scheduledArrivalAt)
        dest.writeSerializable(expectedArrivalAt)
        dest.writeSerializable(actualArrivalAt)

        if (extendedStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extendedStatus.writeToParcel(dest, flags)
        }

        if (flightStatistics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flightStatistics.writeToParcel(dest, flags)
        }

        // The size is written before the entries so the reader knows how many Codeshare items to
        // read.
        dest.writeInt(codeshare.size)
        codeshare.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
