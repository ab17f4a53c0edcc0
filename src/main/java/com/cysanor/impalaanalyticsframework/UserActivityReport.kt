package com.cysanor.impalaanalyticsframework

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each period flag is true when no stored activity of the same event matches that period. ts is in
 * epoch seconds. d28 and d30 keep their property names in JSON.
 */
data class UserActivityReport( @JsonProperty("ts") val date : Long,
                               @JsonProperty("d") val daily : Boolean,
                               @JsonProperty("w") val weekly: Boolean,
                               val d28: Boolean,
                               val d30: Boolean,
                               @JsonProperty("m") val monthly: Boolean,
                               @JsonProperty("y") val yearly: Boolean)
