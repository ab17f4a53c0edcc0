/*
 * Carries a flight id and its departure local time. Jackson maps its fields to snake_case keys and
 * ignores unknown ones, while kotlinx serialization takes the key name from SerialName.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(value = PropertyNamingStrategies.SnakeCaseStrategy::class)
internal data class FlightIdMigrationPostInfo(
    val id: String,
    @SerialName("departure_local_time") val departureLocalTime: String
)
