/*
 * Shared formatters for flight time labels: HH:mm for 24-hour, h:mm for 12-hour without a marker,
 * and a for the AM/PM marker alone, all in Locale.US.
 */
@file:JvmName("FlightExtensionsKt")

package com.cysanor.theflighttracker.util.frameworkextensions

import java.time.format.DateTimeFormatter
import java.util.Locale

internal val simpleDateFormat: DateTimeFormatter =
    DateTimeFormatter.ofPattern("HH:mm", Locale.US)

internal val date12hformat : DateTimeFormatter =
    DateTimeFormatter.ofPattern("h:mm", Locale.US)

internal val amPmFormat : DateTimeFormatter =
    DateTimeFormatter.ofPattern("a", Locale.US)
