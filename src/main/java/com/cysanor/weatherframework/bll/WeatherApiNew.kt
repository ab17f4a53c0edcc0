/*
 * Retrofit interface with one suspending GET that fetches the forecast nearest a coordinate and
 * asks only for the current condition and temperature fields.
 */
package com.cysanor.weatherframework.bll

import com.cysanor.weatherframework.models.new_.WeatherResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface WeatherApiNew {
    @Headers("Content-Type: application/json")
    @GET("nearest/{coordinate}?" +
            "current[fields][]=condition&" +
            "current[fields][]=temperature" +
            "")
    /**
     * The coordinate string fills the {coordinate} path segment.
     */
    suspend fun nearestForecastFor(@Path("coordinate") locationLatLng: String): WeatherResponse
}
