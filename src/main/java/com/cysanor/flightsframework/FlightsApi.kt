package com.cysanor.flightsframework

import com.cysanor.flightsframework.models.Flight
import com.cysanor.networkingframework.network.ImpalaResponseNew

/**
 * As in AirportApi, any exception from the request becomes a null result, so callers must treat
 * null as failure.
 */
object FlightsApi {

	suspend fun getFlightById(flightId: String): ImpalaResponseNew<Flight>? =
		kotlin.runCatching { retrofitFlights.getFlightById(id = flightId) }.getOrNull()

	suspend fun searchFlightByIds(flightIds: List<String>): ImpalaResponseNew<List<Flight>>? =
		kotlin.runCatching { retrofitFlights.getFlightsByIds(flightIds = flightIds) }.getOrNull()

	suspend fun getRandomFlight(): ImpalaResponseNew<Flight>? = kotlin.runCatching { retrofitFlights.getRandomFlight() }
		.getOrNull()
}
