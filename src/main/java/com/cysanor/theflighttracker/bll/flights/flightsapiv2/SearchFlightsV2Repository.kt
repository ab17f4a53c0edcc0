package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API access interface for SearchFlights V2 API
 */

interface SearchFlightsV2Repository {

    /**
     * Returns result of a flight search query
     */
    @Headers("Content-Type: application/json")
    @POST("flight/search")
    fun flightSearch(@Body searchModel: RequestBody): Call<SearchResults>

    /**
     * Returns result of a airport arrivals
     */
    @Headers("Content-Type: application/json")
    @POST("airport/arrivals")
    fun airportArrivals(@Body airportId: RequestBody): Call<FlightBoard>

    /**
     * Returns result of airport departures
     */
    @Headers("Content-Type: application/json")
    @POST("airport/departures")
    fun airportDepartures(@Body airportId: RequestBody): Call<FlightBoard>

    /**
     * Returns result from airline search
     */
    @Headers("Content-Type: application/json")
    @POST("airline/currentFlights")
    fun currentFlights(@Body airlineId: RequestBody): Call<FlightBoard>

    /**
     * Returns the current status of the given flights
     */
    @Headers("Content-Type: application/json")
    @POST("flight/status")
    fun flightStatus(@Body flightId: RequestBody): Call<FlightBoard>
}
