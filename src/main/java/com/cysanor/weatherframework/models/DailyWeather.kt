package com.cysanor.weatherframework.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cysanor.weatherframework.deserializers.PressureConverter
import com.cysanor.weatherframework.deserializers.TemperatureConverter

/**
 * Daily forecast read from short JSON keys. temperatureLow maps to "t" and temperatureHigh to
 * "tx", both taking the "f" entry; precipitation, precipitationDay and precipitationNight take the
 * "m" entry through PressureConverter. snowDay, snowNight, dayLength, humidityAverage and
 * precipitationProbability have no converter and are read as plain numbers. sunrise and sunset are
 * kept as strings without parsing. windAverage and windMax are separate Wind objects. id and
 * creationTime are not read from JSON; creationTime is whole seconds at construction, e.g. 1500 ms
 * becomes 1 through integer division. Keys absent from the JSON keep the defaults 0, 0.0 or null.
 */
class DailyWeather
(
    /*
    Forecast ID or Observation ID
     */
    var id: Long = 0,

    @field:JsonProperty("lid")
    var locationId: String? = null,

    /*
    Time and Date of the forecast
     */
    @field:JsonProperty("ut")
    var observationTime: Long = 0,

    /*
    Sunrise of this day
     */
    @field:JsonProperty("wr")
    var sunrise: String? = null,

    /*
    Sunset of this day
     */
    @field:JsonProperty("ws")
    var sunset: String? = null,

    /*
    High Temperature
     */
    @field:JsonProperty("tx")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var temperatureHigh: Double = 0.0,

    /*
    Low Temperature
     */
    @field:JsonProperty("t")
    @field:JsonDeserialize(converter = TemperatureConverter::class)
    var temperatureLow: Double = 0.0,

    /*
    Precipitation Amount for this day
     */
    @field:JsonProperty("pt")
    @field:JsonDeserialize(converter = PressureConverter::class)
    var precipitation: Double = 0.0,

    /*
    Length of this day
     */
    @field:JsonProperty("dl")
    var dayLength: Double = 0.0,

    /*
    Percentage Probability of Rain on the Date
     */
    @field:JsonProperty("ptp")
    var precipitationProbability: Double = 0.0,

    /*
    Average Humidity of this Utc Day
     */
    @field:JsonProperty("ha")
    var humidityAverage: Double = 0.0,

    /*
    Weather Code for the Day
     */
    @field:JsonProperty("wc")
    var weatherCode: String? = null,

    /*
    Weather Code for the night
     */
    @field:JsonProperty("wcn")
    var weatherCodeNight: String? = null,

    /*
    Description of the weather on this day
    */
    @field:JsonProperty("wd")
    var weatherDescription: String? = null,

    /*
    Text description of the sky on this day
     */
    @field:JsonProperty("wdtxt")
    var descriptiveText: String? = null,

    /*
    Text description of the sky on this night
     */
    @field:JsonProperty("wdtxtn")
    var descriptiveTextNight: String? = null,

    /*
    Average Wind of the Utc Day
     */
    @field:JsonProperty("wa")
    var windAverage: Wind? = null,

    /*
    Max wind of the Utc Day
     */
    @field:JsonProperty("wx")
    var windMax: Wind? = null,

    /*
    Total snow accumulated on the day
     */
    @field:JsonProperty("snd")
    var snowDay: Double = 0.0,

    /*
    Total snow accumulation on the night
     */
    @field:JsonProperty("snn")
    var snowNight: Double = 0.0,

    /*
    Total precipitation for the day
    */
    @field:JsonProperty("ptd")
    @field:JsonDeserialize(converter = PressureConverter::class)
    var precipitationDay: Double = 0.0,

    /*
    metric Text description of the sky on this day
     */
    @field:JsonProperty("wdtxtm")
    var descriptiveTextMetric: String? = null,

    /*
    metric Text description of the sky on this night
     */
    @field:JsonProperty("wdtxtmn")
    var descriptiveTextMetricNight: String? = null,

    /*
    Total Precipitation on this night
     */
    @field:JsonProperty("ptn")
    @field:JsonDeserialize(converter = PressureConverter::class)
    var precipitationNight: Double = 0.0,

    /*
    Max UV index of the observed day
     */
    @field:JsonProperty("uv")
    var uvIndex: Int = 0,

    /*
    Creation time of this item in seconds
     */
    var creationTime: Long = (System.currentTimeMillis()/1000)
)
