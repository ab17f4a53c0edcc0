/*
 * Serializable free-text note tied to a flight id; id defaults to 0.
 */
package com.cysanor.theflighttracker.database.models

import java.io.Serializable

data class FlightNote(
    val id: Long = 0L,
    var flightId: String,
    var note: String
) : Serializable
