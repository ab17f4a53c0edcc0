/*
 * Settings payload with top-level flight and toggle fields beside a subscriptions list of
 * per-flight toggles; nothing here ties flightId to any list entry.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Keys are snake_case, e.g. status_updates_enabled.
 */
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class SubscriptionSettingsSingleFlight(
    val applicationId: String,
    val sandbox: Boolean,
    val flightId: String,
    val travelRemindersEnabled: Boolean,
    val statusUpdatesEnabled: Boolean,
    val locale: String,
    val useTwelveHourClock: Boolean,
    val type: SubscriptionType,
    val subscriptions: List<SubscriptionSettingsFlightId>
)
