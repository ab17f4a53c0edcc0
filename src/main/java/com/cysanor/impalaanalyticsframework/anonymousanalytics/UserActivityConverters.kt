package com.cysanor.impalaanalyticsframework.anonymousanalytics

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Column conversions of the useractivity table. A date-time is stored as ISO text with its zone,
 * a query date is bound as ISO text ("2026-12-18"), which the queries compare with the stored
 * text's first ten characters, the day in the stored zone.
 */
object UserActivityConverters {

    @TypeConverter
    @JvmStatic
    fun zonedDateTimeToString(zonedDateTime: ZonedDateTime): String? =
        DateTimeFormatter.ISO_ZONED_DATE_TIME.format(zonedDateTime)

    @TypeConverter
    @JvmStatic
    fun stringToZonedDateTime(zonedDateTime: String?): ZonedDateTime? =
        zonedDateTime?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME) }

    @TypeConverter
    @JvmStatic
    fun fromLocalDate(localDate: LocalDate): String = localDate.toString()
}
