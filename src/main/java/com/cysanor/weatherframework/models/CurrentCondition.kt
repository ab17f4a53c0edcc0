/*
 * Holds one current weather observation, filled by Jackson from short JSON keys mapped through
 * @JsonProperty. Values that arrive as objects of numeric entries pass through a converter that
 * keeps one entry: "f" for the four temperature fields, "m" for both precipitation fields and "k"
 * for visibility. Wind stays a nested object. The annotations target the backing fields, and id,
 * isNight and creationTime have none, so they are matched by their Kotlin names or keep their
 * defaults.
 */
package com.cysanor.weatherframework.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cysanor.weatherframework.deserializers.DistanceConverter
import com.cysanor.weatherframework.deserializers.PressureConverter
import com.cysanor.weatherframework.deserializers.TemperatureConverter

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; creationTime
 * defaults to epoch seconds, so 1,700,000,123,456 ms becomes 1,700,000,123.
 */
class CurrentCondition
(
    /*
    Object ID
     */
    var id: Long = 0,

    @field:JsonProperty("ut")
    var observationTime: Long = 0,

    @field:JsonProperty("h")
    var humidityPercentage: Double = 0.0,

    @field:JsonProperty("t")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var temperature: Double = 0.0,

    @field:JsonProperty("hi")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var heatIndex: Double = 0.0,

    @field:JsonProperty("fl")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var feelsLike: Double = 0.0,

    @field:JsonProperty("dp")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var dewPointTemperature: Double = 0.0,

    @field:JsonProperty("pt")
    @field:JsonDeserialize(converter = PressureConverter::class)
    var precipitationToday: Double = 0.0,

    @field:JsonProperty("ph")
    @field:JsonDeserialize(converter = PressureConverter::class)
    var precipitationNextHour: Double = 0.0,

    @field:JsonProperty("wc")
    var weatherCode: String? = null,

    @field:JsonProperty("wd")
    var weatherDescription: String? = null,

    @field:JsonProperty("u")
    var uvIndex: Double = 0.0,

    @field:JsonProperty("v")
    @field:JsonDeserialize(converter = DistanceConverter::class)
    var visibility: Double = 0.0,

    @field:JsonProperty("w")
    var wind: Wind? = null,

    /*
    Whether it is currently night
     */
    var isNight: Boolean = false,

    /*
    Creation time of this item in seconds
     */
    var creationTime: Long = (System.currentTimeMillis()/1000)
)
