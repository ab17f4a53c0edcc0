/*
 * Converts between in-memory types and strings or longs that Room can store in a column, as pairs
 * of @TypeConverter functions where each writer's output is what its matching reader expects. The
 * functions sit in a companion object with @JvmStatic so they compile to static methods. Lists use
 * a pipe as separator, flight codes add a comma between entries, flight legs go through JSON,
 * enums are stored by name or by their value, and java.time types use ISO formats. None of the
 * functions keeps state, so the order of calls does not matter.
 */
package com.cysanor.theflighttracker.util

import android.text.TextUtils
import androidx.room.TypeConverter
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.bll.flights.SearchFlightsRepository.FlightEntryType
import com.cysanor.theflighttracker.bll.flights.SearchFlightsRepository.FlightStatus
import com.cysanor.theflighttracker.features.search.SearchFragment.ToolbarState
import com.cysanor.theflighttracker.shared.models.Flight
import com.cysanor.theflighttracker.shared.models.FlightCode
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException

@Deprecated("Remove once everyone moved to new version")
class Converters {

    companion object {


        @TypeConverter
        @JvmStatic
        fun fromTimeZone(timeZone: TimeZone): String {
            return "Placeholder"
        }

        @TypeConverter
        @JvmStatic
        fun fromString(string: String): TimeZone {
            return TimeZone.getTimeZone(string)
        }


        @TypeConverter
        @JvmStatic
        fun fromStringArray(strings: ArrayList<String>?): String {
            // Null and empty lists both become "", which toStringArray reads back as an empty
            // list, so null does not survive the round trip. For example ["a","b"] is written as
            // "a|b", while an element that itself contains "|" comes back as several elements.
            if (strings == null || strings.size == 0) return ""
            val buffer = StringBuilder()
            for (x in strings.indices) {
                buffer.append(strings[x])
                if (x != strings.size - 1) buffer.append("|")
            }
            return buffer.toString()
        }

        @TypeConverter
        @JvmStatic
        fun toStringArray(string: String): ArrayList<String> {
            if (TextUtils.isEmpty(string)) {
                return ArrayList()
            }

            val toReturn = ArrayList<String>()

            // Trailing empty entries are dropped, like String.split in Java
            toReturn.addAll(string.split("\\|".toRegex()).dropLastWhile { it.isEmpty() })

            return toReturn
        }


        @TypeConverter
        @JvmStatic
        fun fromStringMutableList(strings: MutableList<String>?): String {
            // Same pipe format as fromStringArray, so a column written by either function can be
            // read by toStringArray or toStringMutableList.
            if (strings == null || strings.size == 0) return ""
            val buffer = StringBuilder()
            for (x in strings.indices) {
                buffer.append(strings[x])
                if (x != strings.size - 1) buffer.append("|")
            }
            return buffer.toString()
        }

        @TypeConverter
        @JvmStatic
        fun toStringMutableList(string: String): MutableList<String> {
            if (TextUtils.isEmpty(string)) {
                return ArrayList()
            }

            val toReturn = ArrayList<String>()

            toReturn.addAll(string.split("\\|".toRegex()).dropLastWhile { it.isEmpty() })

            return toReturn
        }


        @TypeConverter
        @JvmStatic
        fun fromFlightLegs(legs: ArrayList<Flight>): String? {
            try {
                return Flight.toJson(legs).toString()

            } catch (e: JSONException) {
                return null
            }
        }

        @TypeConverter
        @JvmStatic
        fun JSONToFlightLegs(`object`: String): ArrayList<Flight> {
            var flightLegsArray: JSONArray? = null
            // A string that is not a JSON array is reported to crashlytics, and extraction then
            // runs with null instead of the exception being rethrown.
            try {
                flightLegsArray = JSONArray(`object`)
            } catch (exception: JSONException) {
                App.crashlytics.recordException(exception)
                return ArrayList(Flight.extractFlightsFromJSON(null))
            }

            return ArrayList(Flight.extractFlightsFromJSON(flightLegsArray))
        }


        @TypeConverter
        @JvmStatic
        fun fromTimestamp(value: Long?): Date? {
            // The value is milliseconds since the epoch, as Date(long) and Date.time use. Null
            // passes through in both directions.
            return if (value == null) null else Date(value)
        }

        @TypeConverter
        @JvmStatic
        fun dateToTimestamp(date: Date?): Long? {
            return date?.time
        }

        @TypeConverter
        @JvmStatic
        fun flightcodesToString(flightCodes: ArrayList<FlightCode>): String {
            // Each code is written as airlineId|flightNumber|airlineDisplayCode, and codes are
            // joined by commas, so two codes give "AB|123|XY,CD|45|ZZ". None of the fields may
            // contain "|" or ",", or the reader splits them wrongly.
            val buffer = StringBuilder()
            if (flightCodes.size == 0) {
                return ""
            }
            for (x in flightCodes.indices) {
                val fc = flightCodes[x]
                buffer.append(fc.airlineId)
                buffer.append("|")
                buffer.append(fc.flightNumber)
                buffer.append("|")
                buffer.append(fc.airlineDisplayCode)
                if (x != flightCodes.size - 1) buffer.append(",")
            }
            return buffer.toString()
        }

        @TypeConverter
        @JvmStatic
        fun stringToFlightCodes(flightcodes: String): ArrayList<FlightCode> {
            if (TextUtils.isEmpty(flightcodes)) {
                return ArrayList()
            }

            val toReturn = ArrayList<FlightCode>()

            flightcodes.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
                // Each entry needs at least two parts, or params[1] throws, and a third part sets
                // the display code when present. An empty trailing display code is dropped by
                // dropLastWhile, so "AB|123|" gives a code with no display code set.
                val params = it.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val flightCode = FlightCode(params[0], params[1])
                if (params.size >= 3) {
                    flightCode.airlineDisplayCode = params[2]
                }
                toReturn.add(flightCode)
            }

            return toReturn
        }

        @TypeConverter
        @JvmStatic
        fun StringToFlightStatus(flightStatusName: String): FlightStatus {
            // The match is case-insensitive against each constant's value, so stored text
            // differing only in case still matches. Any unmatched text becomes Unknown rather than
            // throwing.
            for (status in FlightStatus.values()) {
                if (status.value.equals(flightStatusName, true)) {
                    return status
                }
            }

            return FlightStatus.Unknown
        }
        @TypeConverter
        @JvmStatic
        fun FlightStatusToString(flightStatus: FlightStatus): String {
           return flightStatus.value
        }

        @TypeConverter
        @JvmStatic
        fun StringToFlightEntryType(flightStatusName: String): FlightEntryType {
            // Same lookup as for FlightStatus: case-insensitive on value, with Unknown as the
            // fallback.
            for (status in FlightEntryType.values()) {
                if (status.value.equals(flightStatusName, true)) {
                    return status
                }
            }

            return FlightEntryType.Unknown
        }

        @TypeConverter
        @JvmStatic
        fun FlightEntryTypeToString(flightStatus: FlightEntryType): String {
           return flightStatus.value
        }

        @TypeConverter
        @JvmStatic
        fun ToolbarStateToString(state: ToolbarState): String {
            // The constant is stored by its name, so renaming a constant leaves rows already
            // written unreadable by StringToToolbarState.
            return state.name
        }

        @TypeConverter
        @JvmStatic
        fun StringToToolbarState(state: String): ToolbarState {
            // valueOf throws IllegalArgumentException unless the text is exactly a constant name,
            // including case.
            return ToolbarState.valueOf(state)
        }

        @TypeConverter
        @JvmStatic
        fun ZonedDateTimeToString(zonedDateTime: ZonedDateTime?): String? {
            // Converting to OffsetDateTime first drops any region zone ID. Reading back gives a
            // ZonedDateTime whose zone is just the fixed offset, so rules such as daylight saving
            // changes are not kept.
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            if (zonedDateTime != null) return formatter.format(zonedDateTime.toOffsetDateTime())
            else return null
        }

        @TypeConverter
        @JvmStatic
        fun StringToZonedDateTime(offsetDateTime: String?): ZonedDateTime? {
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            // The text must be in ISO offset form with an explicit offset; anything else makes the
            // parse throw DateTimeParseException.
            val accessor = offsetDateTime?.let { formatter.parse(it) }
            if (offsetDateTime != null) return OffsetDateTime.from(accessor).toZonedDateTime()
            else return null
        }

        @TypeConverter
        @JvmStatic
        fun InstantToString(instant: Instant?): String? {
            // ISO_INSTANT always writes in UTC with a trailing Z, printing fractional seconds only
            // when they are nonzero. StringToInstant expects the same form.
            val formatter = DateTimeFormatter.ISO_INSTANT
            if (instant != null) return formatter.format(instant)
            else return null
        }

        @TypeConverter
        @JvmStatic
        fun StringToInstant(instantString: String?): Instant? {
            val formatter = DateTimeFormatter.ISO_INSTANT
            if (instantString != null) return Instant.from(formatter.parse(instantString))
            else return null
        }

        @TypeConverter
        @JvmStatic
        fun LocalDateToString(localDate: LocalDate?): String? {
            // ISO_LOCAL_DATE writes year-month-day with no time or zone. StringToLocalDate parses
            // the same form and throws DateTimeParseException on anything else.
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE
            if (localDate != null) return formatter.format(localDate)
            else return null
        }

        @TypeConverter
        @JvmStatic
        fun StringToLocalDate(localDate: String?): LocalDate? {
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE
            if (localDate != null) return LocalDate.from(formatter.parse(localDate))
            else return null
        }
    }
}
