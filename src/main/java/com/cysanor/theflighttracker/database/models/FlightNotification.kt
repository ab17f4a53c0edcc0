/*
 * Serializable value holding just a flight id, compared by that id alone.
 */
package com.cysanor.theflighttracker.database.models

import java.io.Serializable

data class FlightNotification(
    val flightId: String
) : Serializable
