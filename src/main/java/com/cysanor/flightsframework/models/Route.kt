/*
 * Pairs two airport locations read from JSON under keys a and b, which snake_case naming leaves
 * unchanged.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Route(
    val a: AirportLocation,
    val b: AirportLocation
)
