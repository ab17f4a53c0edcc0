/*
 * Describes one end of a flight at an airport, with scheduled, estimated and actual FlightTimes
 * and delay codes. Its airport code and city are looked up in the static database when it is
 * built. Helpers pick the best-known value.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import java.io.Serializable
import java.time.ZonedDateTime

data class FlightTimeInfoV2(var airportId: String,
							val scheduledTime: FlightTimes?,
							val estimatedTime: FlightTimes?,
							val actualTime: FlightTimes?,
							val flightTimeDelayCodes: FlightTimeDelayCodes?,
							var timeZoneOffset: String,
                            var divertedAirportId: String? = null) : Serializable {
	val displayCode: String?
	val city: String?
	init
	{
		// Queries the database during construction. An unknown airportId leaves displayCode and
		// city null.
		val airport = StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(airportId)?.apply {
			// Loads the timezone string from its id only when it is not already set.
			if(timezone_id != null && timezone == null) {
				timezone = StaticFlightInfoDatabase.getDatabase().timezoneDao().loadTimezoneStringWithId(timezone_id!!)
			}
		}
		displayCode = airport?.code
		city = airport?.city
	}

	/**
	 * Prefers actual, then estimated, then scheduled. Actual tries eventDate first, estimated
	 * tries date first, and scheduled uses only date.
	 */
	val mostAccurateTime: ZonedDateTime? get()
			= actualTime?.eventDate
		?: actualTime?.blockDate
		?: actualTime?.date
		?: estimatedTime?.date
		?: estimatedTime?.blockDate
		?: estimatedTime?.eventDate
		?: scheduledTime?.date

	fun getMostAccurateTerminal(): String?
			= actualTime?.terminal
		?: estimatedTime?.terminal
		?: scheduledTime?.terminal

	fun getMostAccurateGate(): String?
			= actualTime?.gate
		?: estimatedTime?.gate
		?: scheduledTime?.gate

	fun getMostAccurateBaggageClaim(): String?
			= actualTime?.baggageClaim
		?: estimatedTime?.baggageClaim
		?: scheduledTime?.baggageClaim
}
