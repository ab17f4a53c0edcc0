/*
 * Carries an airport's current id and designator with its legacyId; JSON keys are snake_case, so
 * "legacy_id" binds to legacyId.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class AirportIdMigrationInfo(
    val id: String,
    val designator: String,
    val legacyId: String
)
