package com.cysanor.weatherframework.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cysanor.weatherframework.deserializers.PressureConverter
import com.cysanor.weatherframework.deserializers.TemperatureConverter

/**
 * Hourly forecast read from short JSON keys. Precipitation ("pt") and atmospheric pressure ("p")
 * both go through PressureConverter and so take the same "m" entry; temperatures take "f".
 * humidity, precipitationProbability, uvIndex and snow are read as plain numbers. id and
 * creationTime are not read from JSON; creationTime is whole seconds at construction, e.g. 2999 ms
 * gives 2.
 */
class HourlyWeather
(

    /*
    Forecast ID
     */
    var id: Long = 0,

    /*
    Location ID
     */
    @field:JsonProperty("lid")
    var locationId: String? = null,

    /*
    Time and Date of the forecast
     */
    @field:JsonProperty("ut")
    var observationTime: Long = 0,

    /*
    Humidity
     */
    @field:JsonProperty("h")
    var humidity: Double = 0.0,

    /*
    Temperature
     */
    @field:JsonProperty("t")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var temperature: Double = 0.0,

    /*
    Feels like temperature
     */
    @field:JsonProperty("fl")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var feelsLike: Double = 0.0,

    /*
    Precipitation Amount for this hour
     */
    @field:JsonProperty("pt")
    @field:JsonDeserialize(converter = PressureConverter::class)
    var precipitation: Double = 0.0,

    /*
    Percentage Probability of Rain in this hour
     */
    @field:JsonProperty("ptp")
    var precipitationProbability: Double = 0.0,

    /*
    Weather Code for the hour
     */
    @field:JsonProperty("wc")
    var weatherCode: String? = null,

    /*
    Description of the weather in this hour
    */
    @field:JsonProperty("wd")
    var weatherDescription: String? = null,

    /*
    Uv index
     */
    @field:JsonProperty("uv")
    var uvIndex: Double = 0.0,

    /*
    Wind of the hour
     */
    @field:JsonProperty("w")
    var wind: Wind? = null,

    /*
    Snow fall in this hour
     */
    @field:JsonProperty("sn")
    var snow: Double = 0.0,

    /*
    Atmospheric pressure in this hour
     */
    @field:JsonProperty("p")
    @field:JsonDeserialize(converter = PressureConverter::class)
    var pressure: Double = 0.0,

    /*
    Creation time of this item in seconds
     */
    var creationTime: Long = (System.currentTimeMillis()/1000)
)
