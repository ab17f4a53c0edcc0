/*
 * Converts time, boarding-pass, flight, airport, airline, search and string-list values to text
 * columns for Room and back. The java.time types use fixed ISO formatters, except ZonedDateTime.
 * ZonedDateTime goes through App.jacksonObjectMapper like the model classes, so its stored text
 * depends on how that mapper is configured. String lists use a pipe-joined format handled by hand
 * rather than JSON. Most nullable converters map null to null, but ZonedDateTimeToString stores a
 * null as the JSON text null.
 */
package com.cysanor.theflighttracker.util

import android.text.TextUtils
import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.Flight
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.database.v2.SearchLocationModel
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object ConvertersV3 {

    @TypeConverter
    @JvmStatic
    fun ZonedDateTimeToString(zonedDateTime: ZonedDateTime?) : String?{
        // writeValueAsString(null) yields the text null, so a missing value is stored as that text
        // rather than as a SQL NULL.
        return App.jacksonObjectMapper.writeValueAsString(zonedDateTime)
    }

    @TypeConverter
    @JvmStatic
    fun StringToZonedDateTime(offsetDateTime: String?) : ZonedDateTime?{
        // Only a SQL NULL short-circuits here; the stored text null is passed to the mapper, which
        // reads a JSON null as a null result.
        if(offsetDateTime != null )
            return App.jacksonObjectMapper.readValue(offsetDateTime,object : TypeReference<ZonedDateTime>(){})
        return null
    }

    @TypeConverter
    @JvmStatic
    fun InstantToString(instant: Instant?) : String?{
        // ISO_INSTANT writes the instant in UTC with a trailing Z, so the stored text does not
        // depend on the device time zone.
        val format = DateTimeFormatter.ISO_INSTANT
        if(instant != null)
            return instant.let { format.format(it) }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun StringToInstant(instantString: String?) : Instant?{
        val format = DateTimeFormatter.ISO_INSTANT

        if(instantString != null)
            // Throws DateTimeParseException when the text is not in ISO_INSTANT form.
            return instantString.let { Instant.from(format.parse(it)) }

        return null
    }

    @TypeConverter
    @JvmStatic
    fun LocalDateToString(localDate: LocalDate?) : String?{
        // ISO_LOCAL_DATE writes year-month-day with no time or zone; parsing other text throws
        // DateTimeParseException.
        val format = DateTimeFormatter.ISO_LOCAL_DATE
        return if(localDate != null) format.format(localDate) else null
    }

    @TypeConverter
    @JvmStatic
    fun StringToLocalDate(localDate: String?) : LocalDate?{
        val format = DateTimeFormatter.ISO_LOCAL_DATE
        return if(localDate != null) LocalDate.from(format.parse(localDate)) else null
    }

    @TypeConverter
    @JvmStatic
    fun LocalDateTimeToString(localDateTime: LocalDateTime?) : String?{
        // ISO_LOCAL_DATE_TIME keeps no offset or zone, so the value reads back as the same
        // wall-clock time whatever zone the device is in.
        val format = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        return if(localDateTime != null) format.format(localDateTime) else null
    }

    @TypeConverter
    @JvmStatic
    fun StringToLocalDateTime(localDateTime: String?) : LocalDateTime?{
        val format = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        return if(localDateTime != null) LocalDateTime.from(format.parse(localDateTime)) else null
    }

    @TypeConverter
    @JvmStatic
    fun fromMapBoardingPassInfo(boardingPass: MapBoardingPassInfo?) : String?{
        // Unlike ConvertersV2.fromMapBoardingPassInfo, which takes no null, a null here is stored
        // as a SQL NULL rather than as JSON text.
        return if(boardingPass != null) App.jacksonObjectMapper.writeValueAsString(boardingPass) else null
    }

    @TypeConverter
    @JvmStatic
    fun toMapBoardingPassInfo(boardingPass: String?) : MapBoardingPassInfo?{
        return if(boardingPass != null) App.jacksonObjectMapper.readValue(boardingPass,object : TypeReference<MapBoardingPassInfo>(){}) else null
    }

    @TypeConverter
    @JvmStatic
    fun fromFlight(flight: Flight) : String{
        // Flight, Airport and Airline are stored as whole JSON objects, so their Jackson mapping
        // defines the stored column text and what old rows can be parsed into.
        return App.jacksonObjectMapper.writeValueAsString(flight)
    }

    @TypeConverter
    @JvmStatic
    fun toFlight(flight: String) : Flight{
        return App.jacksonObjectMapper.readValue(flight, object : TypeReference<Flight>(){})
    }

    @TypeConverter
    @JvmStatic
    fun fromStringMutableList(strings: MutableList<String>?): String{
        // A null or empty list becomes the empty string; otherwise elements are joined with a
        // pipe, so [a, b, c] becomes a|b|c. An element that itself contains a pipe splits into
        // several on read. A list of only empty strings reads back as an empty list.
        return if(strings.isNullOrEmpty())
            ""
        else{
            val builder = StringBuilder()
            for(i in 0 until strings.size){
                builder.append(strings[i])
                if(i != strings.size - 1)
                    builder.append("|")
            }
            builder.toString()
        }
    }

    @TypeConverter
    @JvmStatic
    fun toStringMutableList(string: String): MutableList<String>{
        // TextUtils.isEmpty is true for null or empty text, so the empty string written for a null
        // or empty list reads back as an empty, non-null list.
        if(TextUtils.isEmpty(string))
        {
            return mutableListOf()
        }
        val list = mutableListOf<String>()
        // The backslash is needed because a bare pipe in a regex is alternation, not a literal
        // character.
        val filteredList = string.split(Regex("""\|"""))
        if(filteredList.isNotEmpty()){
            // Drop trailing empty strings and add the remaining elements to list.
            filteredList.listIterator(filteredList.size).run {
                while (hasPrevious()) {
                    if (previous().isNotEmpty()) {
                        // After previous() returns the last non-empty element, nextIndex() is that
                        // element's index, so take(nextIndex() + 1) keeps it and everything before
                        // it. For example, a||b|| splits to [a, "", b, "", ""]; the scan stops at
                        // b with index 2, and take(3) gives [a, "", b], keeping the inner empty
                        // string.
                        list.addAll(filteredList.take(nextIndex() + 1))
                        // run is inline, so this return leaves toStringMutableList itself, not
                        // just the lambda.
                        return list
                    }
                }
            }
        }

        // Reached when every piece is empty, for example ||, so the returned list stays empty.
        list.addAll(emptyList())
        return list
    }

    @TypeConverter
    @JvmStatic
    fun fromAirport(airport: Airport): String{
        return App.jacksonObjectMapper.writeValueAsString(airport)
    }

    @TypeConverter
    @JvmStatic
    fun toAirport(airport: String): Airport{
        return App.jacksonObjectMapper.readValue(airport, object : TypeReference<Airport>(){})
    }

    @TypeConverter
    @JvmStatic
    fun fromAirline(airline: Airline): String{
        return App.jacksonObjectMapper.writeValueAsString(airline)
    }

    @TypeConverter
    @JvmStatic
    fun toAirline(airline: String): Airline{
        return App.jacksonObjectMapper.readValue(airline, object : TypeReference<Airline>(){})
    }



    @TypeConverter
    @JvmStatic
    fun fromSearchModelList(models: MutableList<SearchLocationModel>) : String{
        return App.jacksonObjectMapper.writeValueAsString(models)
    }

    @TypeConverter
    @JvmStatic
    fun toSearchModelList(models: String) : MutableList<SearchLocationModel>{
        // The TypeReference keeps SearchLocationModel as the element type, so items are built as
        // that class rather than as generic maps.
        return App.jacksonObjectMapper.readValue(models,object : TypeReference<MutableList<SearchLocationModel>>(){})
    }


}
