/*
 * Wraps a Flight with its id and the departure and arrival times taken from it, in a Parcelable
 * form. Per-user state such as tracking, notifications, note and boarding pass lives in body
 * properties, which Parcelize leaves out. copyPropertiesFrom carries that state over from an older
 * instance by hand.
 */
package com.cysanor.theflighttracker.database.v2

import android.os.Parcelable
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightTimes
import com.cysanor.flightsframework.models.SeatMap
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the four constructor properties, so the body properties return to their
 * defaults after unparcelling.
 */
@Parcelize
data class FlightDTO(var flightId: String, var flight: Flight, var departureTimes: FlightTimes, var arrivalTimes: FlightTimes): Parcelable {

    // Flight properties (not parcelled).

    var isBeingTracked: Boolean = false
    var notificationsEnabled: Boolean = false
    var note: String? = null
    var seatMaps: List<SeatMap>? = null
    var boardingPass: MapBoardingPassInfo? = null

    // Functions.

    /** Copy values from the passed in [FlightDTO] */
    fun copyPropertiesFrom(flightDTO: FlightDTO?): FlightDTO {

        // Safely return.
        if (flightDTO == null) return this

        // Copy properties.
        this.notificationsEnabled = flightDTO.notificationsEnabled
        // seatMaps is not copied and keeps its current value.
        this.note = flightDTO.note
        this.boardingPass = flightDTO.boardingPass
        this.isBeingTracked = flightDTO.isBeingTracked

        // Returns this so a new instance can be chained, e.g.
        // create(flight).copyPropertiesFrom(old).
        return this
    }

    companion object {

        /**
         * Uses flight.id as flightId and reads both times from the flight's own departure and
         * arrival info.
         */
        fun create(flight: Flight): FlightDTO = FlightDTO(flight.id, flight, flight.departureInfo(), flight.arrivalInfo())
        /**
         * Maps each flight in order; an empty list gives an empty list.
         */
        fun create(flights: List<Flight>): List<FlightDTO> = flights.map(::create)
    }
}
