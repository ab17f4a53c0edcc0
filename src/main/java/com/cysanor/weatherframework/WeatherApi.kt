/*
 * Fetches the forecast nearest a location string and turns any thrown error into null.
 */
package com.cysanor.weatherframework

import com.cysanor.weatherframework.models.new_.WeatherResponse

object WeatherApi {
    suspend fun nearestForecastFor(latlng: String): WeatherResponse? = try { retrofitWeatherForecast.nearestForecastFor(latlng) } catch (ex: Throwable) { null }
}
