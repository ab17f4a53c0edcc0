/*
 * Place decoded from JSON; "latitude" and "longitude" bind to lat and lon, and division and
 * subdivision may be null.
 */
package com.cysanor.weatherframework.models.new_

import com.fasterxml.jackson.annotation.JsonProperty

data class Location(
    val id: Long,

    @JsonProperty("latitude")
    val lat: Float,

    @JsonProperty("longitude")
    val lon: Float,

    val name: String,
    val division: SubInfo?,
    val subdivision: SubInfo?,
    val country: SubInfo,
    val timezone: String
)
