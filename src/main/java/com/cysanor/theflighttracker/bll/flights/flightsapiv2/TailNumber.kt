/*
 * Holds estimated and actual tail numbers, ignores unknown JSON fields, and prefers the actual one
 * when present.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class TailNumber(
    val estimated: String?,
    val actual: String?
) : Serializable {

    fun getMostAccurateTailNumber(): String? = actual ?: estimated
}
