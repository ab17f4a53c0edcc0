package com.cysanor.weatherframework.models.new_

/**
 * The current weather condition; code is the icon stem (e.g. "clear", "rain") that the app turns
 * into "<code>_day" / "<code>_night".
 */
data class Condition(
    val code: String,
    val description: String
)
