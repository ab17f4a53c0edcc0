/*
 * Holds two lists of FlightIdMigrationInfo, migrated and invalid, which Jackson maps from
 * snake_case JSON keys.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonNaming(value = PropertyNamingStrategies.SnakeCaseStrategy::class)
data class FlightIdMigrationInfoWrapper(
    val migrated: List<FlightIdMigrationInfo>,
    val invalid: List<FlightIdMigrationInfo>
)
