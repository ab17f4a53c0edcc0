/*
 * Declares the two schedule lookups that Retrofit turns into suspending GET calls. Each returns
 * the gateway envelope holding a list of FlightSearchResults, and each requires a departure date
 * while its other filters only narrow the result.
 */
package com.cysanor.flightsframework.bll

import com.cysanor.flightsframework.models.FlightSearchResults
import com.cysanor.networkingframework.network.ImpalaResponseNew
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Schedules service of the gateway, relative to {baseUrl}/aviation/schedules/v0/. A null query
 * value leaves its parameter out; depDate is yyyy-MM-dd.
 */
interface SchedulesApi {

    /**
     * Searches by route and day: airports are sent as string ids and cities as integer ids, and
     * page[size] together with the page[next] cursor from the previous reply fetch later pages.
     */
    @Headers("Content-Type: application/json")
    @GET("search")
    suspend fun searchFlight(
        @Query("filter[departure_airport]") depAirport: String?,
        @Query("filter[arrival_airport]") arrAirport: String?,
        @Query("filter[departure_city]") depCityId: Int?,
        @Query("filter[arrival_city]") arrCityId: Int?,
        @Query("filter[departure_date]") depDate: String,
        @Query("filter[airline]") airlineId: String?,
        @Query("page[size]") pageSize: Int?,
        @Query("page[next]") nextPageToken: String?
    ): ImpalaResponseNew<List<FlightSearchResults>>

    /**
     * Looks up flights by airline and flight number on one day; unlike searchFlight it takes no
     * paging parameters.
     */
    @Headers("Content-Type: application/json")
    @GET("designator")
    suspend fun searchFlightByFlightDesignator(
        @Query("filter[airline]") airlineId: String?,
        @Query("filter[flight_number]") flightNr: String?,
        @Query("filter[departure_date]") depDate: String
    ): ImpalaResponseNew<List<FlightSearchResults>>
}
