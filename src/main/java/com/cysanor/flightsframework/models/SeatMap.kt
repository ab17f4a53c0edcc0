/*
 * Seat-map record decoded from JSON, where unknown keys are ignored and snake_case naming maps
 * createdAt and updatedAt to created_at and updated_at.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class SeatMap(
	val id: Long,
	val url: String,
	val createdAt: String,
	val updatedAt: String
)
