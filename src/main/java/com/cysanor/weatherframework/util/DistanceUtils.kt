package com.cysanor.weatherframework.util

object DistanceUtils {
    /**
     * Converts kilometers to miles
     *
     * @param kilometers the distance in kilometers
     * @return the distance in miles
     */
    fun kilometersToMiles(kilometers: Number): Double {
        return kilometers.toDouble() * 0.62137119223
    }

    /**
     * Converts miles to kilometers
     *
     * @param miles the distance in miles
     * @return the distance in kilometers
     */
    fun milesToKilometers(miles: Number): Double {
        return miles.toDouble() * 1.609344
    }

    /**
     * Converts meters to feet
     *
     * @param meters the distance in meters
     * @return the distance in feet
     */
    fun metersToFeet(meters: Double): Double {
        return meters * 3.28083990
    }

    /**
     * Converts feet to meters
     *
     * @param feet the distance in feet
     * @return the distance in meters
     */
    fun feetToMeters(feet: Double): Double {
        return feet * 0.3048
    }
}
