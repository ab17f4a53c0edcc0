/*
 * Adds an inclusive date-range check to LocalDate.
 */
package com.cysanor.impalaanalyticsframework

import java.time.LocalDate

/**
 * Both ends count as inside; for example, from = to = today returns true for today.
 */
fun LocalDate.inRange(from: LocalDate, to: LocalDate) = !(this.isBefore(from) || this.isAfter(to))
