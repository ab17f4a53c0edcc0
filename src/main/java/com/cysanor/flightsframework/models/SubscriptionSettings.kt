/*
 * Groups per-flight toggles in subscriptions under one application's shared sandbox, locale, clock
 * format and subscription type.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Keys are snake_case, e.g. application_id.
 */
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class SubscriptionSettings(
    val applicationId: String,
    val sandbox: Boolean,
    val locale: String,
    val useTwelveHourClock: Boolean,
    val type: SubscriptionType,
    val subscriptions: List<SubscriptionSettingsFlightId>
)
