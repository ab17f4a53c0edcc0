/*
 * Per-flight pair of notification toggles, used as list entries in both settings payloads.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Keys are snake_case, e.g. flight_id.
 */
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class SubscriptionSettingsFlightId(
    val flightId: String,
    val travelRemindersEnabled: Boolean,
    val statusUpdatesEnabled: Boolean
)
