/*
 * Carries the flags sent for one activity: its epoch-second timestamp and whether it is the first
 * of its day, week, 28-day and 30-day window, month and year.
 */
package com.cysanor.impalaanalyticsframework

import com.fasterxml.jackson.annotation.JsonProperty

data class UserActivityReport( @get:JsonProperty("ts") val date : Long,
                               @get:JsonProperty("d") val daily : Boolean,
                               @get:JsonProperty("w") val weekly: Boolean,
                               val d28: Boolean,
                               val d30: Boolean,
                               @get:JsonProperty("m") val monthly: Boolean,
                               @get:JsonProperty("y") val yearly: Boolean)
