/*
 * Current conditions decoded by Jackson; JSON keys "temperature" and "temperature_feels_like" map
 * onto temp and tempFeelsLike.
 */
package com.cysanor.weatherframework.models.new_

import com.fasterxml.jackson.annotation.JsonProperty

data class Current(
    val timestamp: Long,
    val condition: Condition,

    @JsonProperty("temperature")
    val temp: Int,

    @JsonProperty("temperature_feels_like")
    val tempFeelsLike: Int
)
