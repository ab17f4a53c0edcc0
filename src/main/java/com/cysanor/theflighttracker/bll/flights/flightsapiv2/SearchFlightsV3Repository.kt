/*
 * Declares the Retrofit calls used for flight and airport data. The POST methods take a
 * RequestBody that the caller has already serialised, such as the JSON maps built in
 * SearchFlightsV3Companion. They return either SearchResults or a FlightBoard list. The GET
 * methods look up airports and airlines through bracketed filter and page query parameters, and
 * page[next] carries the token for the next page.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.cysanor.theflighttracker.database.models.Airline
import com.cysanor.theflighttracker.database.models.Airport
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchFlightsV3Repository {

    @Headers("Content-Type: application/json")
    @POST("flight/search")
    fun flightSearch(@Body searchModel: RequestBody): Call<SearchResults>

    @Headers("Content-Type: application/json")
    @POST("airport/arrivals")
    fun airportArrivals(@Body airportId: RequestBody): Call<FlightBoard>

    @Headers("Content-Type: application/json")
    @POST("airport/departures")
    fun airportDepartures(@Body airportId: RequestBody): Call<FlightBoard>

    @Headers("Content-Type: application/json")
    @POST("airline/currentFlights")
    fun currentFlights(@Body airlineId: RequestBody): Call<FlightBoard>

    @Headers("Content-Type: application/json")
    @POST("flight/status")
    fun flightStatus(@Body flightId: RequestBody): Call<FlightBoard>

    /**
     * Both corners of the bounding box, the airport classification and the page size are sent as
     * separate query parameters, and the corner strings are passed through as given.
     */
    @Headers("Content-Type: application/json")
    @GET("airports/v0/within")
    fun airportsInBox(@Query("filter[bb][top_left]") topLeftCoord: String, @Query("filter[bb][bottom_right]") bottomRightCoord: String, @Query("filter[classification]") classification: String, @Query("page[size]") pageSize: Int, @Query("page[next]") nextToken: String): Call<List<Airport>>

    @Headers("Content-Type: application/json")
    @GET("airports/v0/details/{id}")
    fun airportDetails(@Path("id") airportId: String): Call<Airport>

    @Headers("Content-Type: application/json")
    @GET("airlines/v0/details/{id}")
    fun airlineDetails(@Path("id") airlineId: String): Call<Airline>

    @Headers("Content-Type: application/json")
    @GET("airports/v0/nearest")
    fun nearestAirport(@Query("filter[coordinate]") coordinate: String, @Query("filter[classification]") classification: String, @Query("limit") size: Int): Call<List<Airport>>

    @GET("airlines/v0/search")
    @Headers("Content-Type: application/json")
    fun airlineSearch(@Query("filter[q]") query: String, @Query("page[size]") pageSize: Int, @Query("page[next]") nextToken: String): Call<List<Airline>>

    /**
     * This method overloads the POST flightSearch by parameter list but calls the airports search
     * path. Each entry in dataEntries becomes a separate include[] query parameter, for example
     * include[]=a&include[]=b.
     */
    @GET("airports/v0/search")
    @Headers("Content-Type: application/json")
    fun flightSearch(@Query("filter[q]") query: String, @Query("include[]") dataEntries: List<String>, @Query("page[size]") pageSize: Int, @Query("page[next]") nextToken: String): Call<SearchResults>
}
