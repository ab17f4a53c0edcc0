package com.cysanor.flightsframework.models

/**
 * Delivery channel; Jackson serializes these by constant name, e.g. live_activity.
 */
enum class SubscriptionType {
    live_activity,
    push,
}
