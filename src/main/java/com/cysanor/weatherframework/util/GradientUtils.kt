/*
 * Sorts weather icon drawable ids into categories and maps each category to a color resource and a
 * background gradient drawable. Both lookups test an id against the category lists in a fixed
 * sequence and return the resource for the first list that contains it. The lists are mutable
 * properties, so reassigning one changes the results of both lookups.
 */
package com.cysanor.weatherframework.util

import com.cysanor.weatherframework.R

object GradientUtils {

    /**
     * Partly cloudy icons count as sunny here, so they get the sunny color and gradient, not the
     * cloudy ones.
     */
    var sunnyGradients: List<Int> = listOf(
        R.drawable.clear_day,
        R.drawable.clear_night,
        R.drawable.mostlysunny_day,
        R.drawable.mostlysunny_night,
        R.drawable.partlycloudy_day,
        R.drawable.partlycloudy_night
    )

    var rainyGradients: List<Int> = listOf(
        R.drawable.chancerain_day,
        R.drawable.chancerain_night,
        R.drawable.rain_day,
        R.drawable.rain_night
    )

    var snowyGradients: List<Int> = listOf(
        R.drawable.chancesnow_day,
        R.drawable.chancesnow_night,
        R.drawable.snow_day,
        R.drawable.snow_night
    )

    var sleetGradients: List<Int> = listOf(
        R.drawable.chancesleet_day,
        R.drawable.chancesleet_night,
        R.drawable.sleet_day,
        R.drawable.sleet_night
    )

    var foggyGradients: List<Int> = listOf(
        R.drawable.fog_day,
        R.drawable.fog_night,
        R.drawable.hazy_day,
        R.drawable.hazy_night
    )

    /**
     * The chance-of-thunderstorm icons share this category, just as the chance variants do in the
     * rain, snow and sleet lists.
     */
    var lightningGradients: List<Int> = listOf(
        R.drawable.chancetstorms_day,
        R.drawable.chancetstorms_night,
        R.drawable.tstorms_day,
        R.drawable.tstorms_night
    )

    var cloudyGradients: List<Int> = listOf(
        R.drawable.mostlycloudy_day,
        R.drawable.mostlycloudy_night,
        R.drawable.cloudy_day,
        R.drawable.cloudy_night
    )

    var unknownGradients: List<Int> = listOf(
        R.drawable.unknown_day,
        R.drawable.unknown_night
    )

    /**
     * Gets a weather status color res id based on a given resourve id
     *
     * @param resId the given res ID
     * @return the color res ID for this weather status
     */
    fun getColorResIdForWeatherStatus(resId: Int): Int {
        // The first matching list decides the color. For example, rain_night fails the sunny and
        // snow checks and returns weather_rain. An id placed in two lists takes the color of the
        // earlier check.
        if (sunnyGradients.contains(resId)) {
            return R.color.weather_sunny
        }
        if (snowyGradients.contains(resId)) {
            return R.color.weather_snow
        }
        if (rainyGradients.contains(resId)) {
            return R.color.weather_rain
        }
        if (sleetGradients.contains(resId)) {
            return R.color.weather_sleet
        }
        if (foggyGradients.contains(resId)) {
            return R.color.weather_fog
        }
        if (lightningGradients.contains(resId)) {
            return R.color.weather_lightning
        }
        // An id found in none of the seven lists checked here gets weather_unknown.
        return if (cloudyGradients.contains(resId)) {
            R.color.weather_cloudy
        } else R.color.weather_unknown
    }

    /**
     * Gets a weather background gradient for a given weather status
     *
     * @param resId the drawable resource Id for this weather status
     * @return a weather gradient as a drawable resource
     */
    fun getGradientResIdForWeatherStatus(resId: Int): Int {
        // Checks run sunny, rain, snow, while the color lookup runs sunny, snow, rain. An id added
        // to both the rain and snow lists would therefore get a snow color but a rain gradient.
        if (sunnyGradients.contains(resId)) {
            return R.drawable.weather_gradient_sunny
        }
        if (rainyGradients.contains(resId)) {
            return R.drawable.weather_gradient_rain
        }
        if (snowyGradients.contains(resId)) {
            return R.drawable.weather_gradient_snow
        }
        if (sleetGradients.contains(resId)) {
            return R.drawable.weather_gradient_sleet
        }
        if (foggyGradients.contains(resId)) {
            return R.drawable.weather_gradient_fog
        }
        // An id found in none of the seven checked lists falls through to the unknown gradient.
        return if (lightningGradients.contains(resId)) {
            R.drawable.weather_gradient_lightning
        } else if (cloudyGradients.contains(resId)) {
            R.drawable.weather_gradient_cloudy
        } else R.drawable.weather_gradient_unknown
    }
}
