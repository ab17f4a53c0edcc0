/*
 * Serializable holder of airport, time, gate, terminal and city details; every field is mutable
 * and starts as null, except timeZoneOffset, which starts at zero.
 */
package com.cysanor.theflighttracker.shared.models

import java.io.Serializable
import java.time.ZonedDateTime

class FlightLocationInfo: Serializable {
    var airportId: String? = null
    var date: ZonedDateTime? = null
    var actualDate: ZonedDateTime? = null
    var delay: ZonedDateTime? = null
    var timeZoneOffset: Float = 0f
    var city: String? = null
    var gate: String? = null
    var terminal: String? = null
    var airportname: String? = null
}
