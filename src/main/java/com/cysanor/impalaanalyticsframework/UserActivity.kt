/*
 * Holds one recorded event with its time and whether it counted toward the 28- or 30-day report.
 */
package com.cysanor.impalaanalyticsframework

import java.time.ZonedDateTime

data class UserActivity(val date: ZonedDateTime,
                        val event: UserActivityEvent,
                        var reportedDay28: Boolean = false,
                        var reportedDay30: Boolean = false)
