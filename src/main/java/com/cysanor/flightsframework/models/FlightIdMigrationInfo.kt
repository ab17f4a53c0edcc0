/*
 * Pairs a flight's current id with its legacy id, bound from snake_case JSON keys such as
 * legacy_id.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class FlightIdMigrationInfo (
    val id: String,
    val legacyId: String
)
