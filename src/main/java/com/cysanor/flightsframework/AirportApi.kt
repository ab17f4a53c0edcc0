/*
 * Gives callers a null-on-failure front to the airports service. Each suspend function passes its
 * arguments by name to the lazily built retrofitAirports and wraps the call in runCatching. Any
 * exception from the request, from parsing the response, or from building the service on first use
 * therefore comes back as null instead of being thrown. A null result can't tell callers which of
 * those failures happened, and nullable parameters left at their defaults are passed on as null.
 */
package com.cysanor.flightsframework

import com.cysanor.flightsframework.bll.FlightsApi.FlightBoardType
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.Location
import com.cysanor.networkingframework.network.ImpalaResponseNew

object AirportApi {

	suspend fun getAirportDetails(id: String): ImpalaResponseNew<Airport>? =
		kotlin.runCatching { retrofitAirports.getAirportDetails(id = id) }.getOrNull()

	suspend fun getFlightBoard(
		airportId: String,
		flightBoardType: FlightBoardType,
		date: String,
		pageSize: Int? = null,
		nextPageToken: String? = null
	): ImpalaResponseNew<List<Flight>>? = kotlin.runCatching {
		retrofitAirports.getFlightBoard(
			airportId = airportId,
			flightBoardType = flightBoardType,
			date = date,
			pageSize = pageSize,
			nextPageToken = nextPageToken,
		)
	}.getOrNull()

	suspend fun nearestAirports(
		coord: String,
		classification: String? = null,
		size: Int? = null,
	): ImpalaResponseNew<List<Airport>>? =
		kotlin.runCatching { retrofitAirports.nearestAirports(coord = coord, classification = classification, size = size) }
			.getOrNull()

	suspend fun searchAirport(
		query: String,
		dataEntries: List<String>? = null,
		pageSize: Int? = null,
		nextPageToken: String? = null
	): ImpalaResponseNew<List<Location>>? = kotlin.runCatching {
		retrofitAirports.searchAirport(
			query = query,
			dataEntries = dataEntries,
			pageSize = pageSize,
			nextPageToken = nextPageToken
		)
	}.getOrNull()
}
