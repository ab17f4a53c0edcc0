package com.cysanor.flightsframework.bll

import com.cysanor.flightsframework.bll.FlightsApi.FlightBoardType
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.Location
import com.cysanor.networkingframework.network.ImpalaResponseNew
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Airports service of the gateway, relative to {baseUrl}/aviation/airports/v0/. A null query
 * value leaves its parameter out.
 */
interface AirportsApi {

    @Headers("Content-Type: application/json")
    @GET("details/{id}")
    suspend fun getAirportDetails(@Path("id") id: String): ImpalaResponseNew<Airport>

    /**
     * flightBoardType goes into the path as "departures" or "arrivals"; date is yyyy-MM-dd.
     */
    @Headers("Content-Type: application/json")
    @GET("flightboard/{airportId}/{flightBoardType}")
    suspend fun getFlightBoard(
        @Path("airportId") airportId: String,
        @Path("flightBoardType") flightBoardType: FlightBoardType,
        @Query("filter[date]") date: String,
        @Query("page[size]") pageSize: Int?,
        @Query("page[next]") nextPageToken: String?
    ): ImpalaResponseNew<List<Flight>>

    /**
     * coord is "lat,lng".
     */
    @Headers("Content-Type: application/json")
    @GET("nearest")
    suspend fun nearestAirports(
        @Query("filter[coordinate]") coord: String,
        @Query("filter[classification]") classification: String?,
        @Query("limit") size: Int?
    ): ImpalaResponseNew<List<Airport>>

    /**
     * Retrofit repeats include[] once for each entry in dataEntries (e.g. "cities"); each hit is
     * {"type": "airport"|"city", "item": {...}}.
     */
    @Headers("Content-Type: application/json")
    @GET("search")
    suspend fun searchAirport(
        @Query("filter[q]") query: String,
        @Query("include[]") dataEntries: List<String>?,
        @Query("page[size]") pageSize: Int?,
        @Query("page[next]") nextPageToken: String?
    ): ImpalaResponseNew<List<Location>>
}
