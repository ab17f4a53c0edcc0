package com.cysanor.flightsframework.bll

import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.SeatMap
import com.cysanor.networkingframework.network.ImpalaResponseNew
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Airlines service of the gateway, relative to {baseUrl}/aviation/airlines/v0/. A null query
 * value leaves its parameter out; a null path value fails the call.
 */
interface AirlinesApi {

    @Headers("Content-Type: application/json")
    @GET("details/{id}")
    suspend fun getAirlineDetails(@Path("id") airlineId: String?): ImpalaResponseNew<Airline>

    @Headers("Content-Type: application/json")
    @GET("designators")
    suspend fun getAirlinesByDesignator(@Query("filter[designator][]") designators: List<String>?): ImpalaResponseNew<List<Airline>>

    /**
     * date is yyyy-MM-dd; nextPageToken is the page[next] cursor of the previous page.
     */
    @Headers("Content-Type: application/json")
    @GET("flightboard/{id}")
    suspend fun getFlightBoard(
        @Path("id") airlineId: String?,
        @Query("filter[date]") date: String?,
        @Query("page[size]") pageSize: Int?,
        @Query("page[next]") nextPageToken: String?
    ): ImpalaResponseNew<List<Flight>>

    /**
     * aircraftId is the aircraft's designator.
     */
    @Headers("Content-Type: application/json")
    @GET("seatmaps/{airlineId}/{aircraftId}")
    suspend fun getSeatMapForAirlineAircraft(
        @Path("airlineId") airlineId: String?,
        @Path("aircraftId") aircraftId: String?
    ): ImpalaResponseNew<List<SeatMap>>

    @Headers("Content-Type: application/json")
    @GET("search")
    suspend fun searchAirline(
        @Query("filter[q]") query: String?,
        @Query("page[size]") pageSize: Int?,
        @Query("page[next]") nextPageToken: String?
    ): ImpalaResponseNew<List<Airline>>
}
