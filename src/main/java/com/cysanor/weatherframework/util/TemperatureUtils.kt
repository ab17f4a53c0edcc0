package com.cysanor.weatherframework.util

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

object TemperatureUtils {
    /**
     * Coefficients used for the heat index formula
     */
    private val heatIndexCoefficients = doubleArrayOf(
        42.379, 2.04901523, 10.14333127,
        0.22475541, 0.00683783,
        0.05481717, 0.00122874,
        0.00085282, 0.00000199
    )

    /**
     * Converts a given temperature in celsius to fahrenheit
     *
     * @param temperature the temperature in celsius
     * @return the temperature in fahrenheit
     */
    fun convertCelsiusToFahrenheit(temperature: Number): Double {
        return temperature.toDouble() * 1.8 + 32
    }

    /**
     * Converts a given temperature in fahrenheit to celsius
     *
     * @param temperature the temperature in fahrenheit
     * @return the temperature in celsius
     */
    fun convertFahrenheitToCelsius(temperature: Double): Double {
        return (temperature - 32) / 1.8
    }

    /**
     * Gets the apparent temperature based off an environment's heat, humidity and wind
     *
     * @param t  the temperature in celsius
     * @param rh the relative humidity in percent
     * @param ws the wind speed in metric
     * @return the apparent temperature
     */
    fun getApparentTemperature(t: Double, rh: Double, ws: Double): Double {
        //e is the water vapor partial pressure in hectopascals
        val e = ((rh / 100) * 6.105) * 2.718281828459045.pow((17.27 * t) / (237.7 + t))
        return t + .348 * e - .7 * ws - 4.25
    }

    /**
     * Gets a heat index for a given environment
     *
     * @param t  the temperature in fahrenheit
     * @param rh the relative humidity
     * @return the heat index
     */
    fun getHeatIndex(t: Double, rh: Double): Double {
        var result = 0.5 * (t + 61.0 + (t - 68.0) * 1.2 + rh * 0.094)
        result = (result + t) / 2

        if (result < 80.0) {
            return result
        }

        result = -heatIndexCoefficients[0] +
                heatIndexCoefficients[1] * t +
                heatIndexCoefficients[2] * rh -
                heatIndexCoefficients[3] * t * rh -
                heatIndexCoefficients[4] * t.pow(2.0) -
                heatIndexCoefficients[5] * rh.pow(2.0) +
                heatIndexCoefficients[6] * t.pow(2.0) * rh +
                heatIndexCoefficients[7] * t * rh.pow(2.0) -
                heatIndexCoefficients[8] * t.pow(2.0) * rh.pow(2.0)

        if (t > 80 && t < 112 && rh < 13.0) {
            val adjust = ((13.0 - rh) / 4.0) * sqrt((17.0 - abs(t - 95.0)) / 17.0)
            return result - adjust
        } else return if (t >= 80 && t <= 87 && rh > 85.0) {
            result - ((rh - 85.0) / 10.0) * ((87.0 - t) / 5.0)
        } else result
    }

    /**
     * Gets a wind chill for a given environment
     *
     * @param t the temperature
     * @param v the wind speed
     * @return the wind chill
     */
    fun getWindChill(t: Double, v: Double): Double {
        return 0.6215 * t + 13.12 - 11.37 * v.pow(.16) + 0.3965 * t * v.pow(.16)
    }
}
