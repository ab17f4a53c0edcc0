/*
 * Forecast wrapper whose current block is nullable, so it may be absent.
 */
package com.cysanor.weatherframework.models.new_

data class Forecast(
    val current: Current?
)
