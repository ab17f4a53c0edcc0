/*
 * Holds an airline's current id and designator with its legacyId, bound to snake_case JSON keys
 * such as legacy_id.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonNaming(value = PropertyNamingStrategies.SnakeCaseStrategy::class)
data class AirlineIdMigrationInfo(
    val id: String,
    val designator: String,
    val legacyId: String
)
