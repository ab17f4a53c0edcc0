/*
 * Airline record with only id required; gradientStyle is the one mutable field, and since it takes
 * part in data-class equals and hashCode, changing it changes both.
 */
package com.cysanor.theflighttracker.database.models

import java.io.Serializable

data class Airline(
        val id: String,
        val iata: String?,
        val icao: String?,
        val code: String?,
        val name: String?,
        val summary: String?,
        val wikipedia: String?,
        val facebook: String?,
        val twitter: String?,
        val frequentflyer: String?,
        val website: String?,
        val logo: String?,
        val hub_airport_id: String?,
        val color: String?,
        val countryname: String?,
        var gradientStyle: Int?
    ) : Serializable
