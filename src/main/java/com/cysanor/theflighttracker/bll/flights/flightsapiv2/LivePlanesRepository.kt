/*
 * Retrofit interface that fetches one flight's path; the call runs only when the caller executes
 * or enqueues the returned Call.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface LivePlanesRepository {
    /**
     * The leading slash resolves this path from the host root of the base URL, and flightId is
     * substituted into the segment.
     */
    @Headers( "Content-Type: application/json")
    @GET("/v0/legs/{flightId}/path")
    fun getFlightPath(@Path("flightId") flightId: String): Call<LiveFlightPath>
}
