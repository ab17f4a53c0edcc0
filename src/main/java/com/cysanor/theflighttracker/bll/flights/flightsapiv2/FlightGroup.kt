package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A group of flights
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightGroup @JsonCreator(mode = JsonCreator.Mode.DELEGATING) constructor(@JsonProperty("l") val flights: List<FlightV2>?) : Serializable {

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    constructor(): this(null)

    /**
     * The group departs from its first flight's airport and arrives at its last flight's; both are
     * null for a null list.
     */
    fun getDepartureAirport(): String? {
        val flights = flights ?: return null
        return flights.firstOrNull()?.departureInfo?.displayCode
    }

    fun getArrivalAirport(): String? {
        val flights = flights ?: return null
        return flights.lastOrNull()?.arrivalInfo?.displayCode
    }

    /**
     * @return
     *      * `true` if all the flights inside the group are being tracked
     *      * `false` if one or all the flights inside the group are not being tracked
     */
    fun isBeingTracked(): Boolean {
        // An empty list counts as tracked, while a null list counts as not tracked.
        flights?.let { fList ->
            if (fList.isEmpty()) return true
            var isTracked = true
            for (it in fList) {
                if (!it.isBeingTracked) {
                    isTracked = false
                    break
                }
            }
            return isTracked
        }

        return false
    }

}
