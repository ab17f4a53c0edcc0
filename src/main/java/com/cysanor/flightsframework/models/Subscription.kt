/*
 * Immutable record tying one device token to one flight, with display preferences and which
 * notification kinds are enabled.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Jackson uses snake_case keys, so deviceToken is read and written as device_token.
 */
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Subscription(
    val id: String,
    val deviceToken: String,
    val sandbox: Boolean,
    val locale: String,
    val flightId: String,
    val useTwelveHourClock: Boolean,
    val travelRemindersEnabled: Boolean,
    val statusUpdatesEnabled: Boolean,
    val type: SubscriptionType,
    val createdAt: String,
    val updatedAt: String,
)
