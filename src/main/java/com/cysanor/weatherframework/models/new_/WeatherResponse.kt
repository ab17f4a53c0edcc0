/*
 * Top-level reply pairing a location with its forecast, both non-null.
 */
package com.cysanor.weatherframework.models.new_

data class WeatherResponse(
    val location: Location,
    val forecast: Forecast
)
