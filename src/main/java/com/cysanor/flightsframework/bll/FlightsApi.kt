package com.cysanor.flightsframework.bll

import com.cysanor.flightsframework.models.Flight
import com.cysanor.networkingframework.network.ImpalaResponseNew
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Flights service of the gateway, relative to {baseUrl}/aviation/flights/v0/.
 */
interface FlightsApi {

    /**
     * Sent as its name in the airport flight board path; the order is the tab order of the board
     * (0 departures, 1 arrivals).
     */
    enum class FlightBoardType { departures, arrivals }

    @Headers("Content-Type: application/json")
    @GET("details/{id}")
    suspend fun getFlightById(@Path("id") id: String): ImpalaResponseNew<Flight>

    /**
     * Retrofit repeats filter[id][] once for each id.
     */
    @Headers("Content-Type: application/json")
    @GET("details")
    suspend fun getFlightsByIds(@Query("filter[id][]") flightIds: List<String>): ImpalaResponseNew<List<Flight>>

    @Headers("Content-Type: application/json")
    @GET("random")
    suspend fun getRandomFlight(): ImpalaResponseNew<Flight>
}
