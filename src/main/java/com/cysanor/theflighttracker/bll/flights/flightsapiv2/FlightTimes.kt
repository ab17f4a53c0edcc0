/*
 * Holds one stage's times and locations. Every field is nullable, so FlightTimeInfoV2 falls back
 * across stages.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import java.io.Serializable
import java.time.ZonedDateTime

data class FlightTimes
(			val date: ZonedDateTime?,
			val blockDate: ZonedDateTime?,
			val eventDate: ZonedDateTime?,
			val terminal: String?,
			val gate: String?,
			val baggageClaim: String?,
			val delay: Long?) : Serializable
