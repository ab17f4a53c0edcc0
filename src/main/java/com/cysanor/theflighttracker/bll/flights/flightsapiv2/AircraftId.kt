/*
 * Pairs a scheduled and an actual aircraft id; the JSON-ignored mostAccurateAircraftId returns the
 * actual id when it is non-null, otherwise the scheduled one.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

data class AircraftId(val scheduledAircraftId: String?,  val actualAircraftId: String?) : Serializable {

    @get:JsonIgnore
    val mostAccurateAircraftId: String?
        get() {
            actualAircraftId?.let { return it }
            return scheduledAircraftId
        }
}
