/*
 * Models a flight search result that Jackson fills from JSON and that Android can pass through a
 * Parcel. writeToParcel writes the two airports, the airline, the flight number, then the flight
 * count and each flight. The Parcel constructor reads them back in exactly that order, so the two
 * must change together.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** Result of a flight search: route, airline, flight number and the matching flights. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightSearchResults(
    @JsonProperty("departure_airport") val departureAirport: Airport,
    @JsonProperty("arrival_airport") val arrivalAirport: Airport,
    val airline: Airline,
    @JsonProperty("flight_number") val flightNumber: Long,
    val flights: List<Flight>,
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them. The count read first sizes the list, so
     * a count of 3 reads three Flight records in sequence.
     */
    constructor(parcel: Parcel) : this(
        Airport.CREATOR.createFromParcel(parcel),
        Airport.CREATOR.createFromParcel(parcel),
        Airline.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readInt().let { size ->
            ArrayList<Flight>(size).apply {
                for (i in 0 until size) {
                    add(Flight.CREATOR.createFromParcel(parcel))
                }
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        departureAirport.writeToParcel(parcel, flags)
        arrivalAirport.writeToParcel(parcel, flags)
        airline.writeToParcel(parcel, flags)
        parcel.writeLong(flightNumber)
        // Size followed by each flight written in place
        parcel.writeInt(flights.size)
        for (flight in flights) {
            flight.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this Creator to rebuild instances, and the Parcelable contract looks it up by
     * the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<FlightSearchResults> {

        override fun createFromParcel(parcel: Parcel): FlightSearchResults {
            return FlightSearchResults(parcel)
        }

        override fun newArray(size: Int): Array<FlightSearchResults?> {
            return arrayOfNulls(size)
        }

    }

}
