/*
 * Returns a default-constructed Weather for any JSON input, including null.
 */
package com.cysanor.weatherframework.parser

import com.cysanor.weatherframework.models.Weather
import org.json.JSONObject

object WeatherParser {
    fun parseWeather(json: JSONObject?): Weather {
        return Weather()
    }
}
