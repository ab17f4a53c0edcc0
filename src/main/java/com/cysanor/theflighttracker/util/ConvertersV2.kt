/*
 * Converts the flight, boarding-pass, aircraft and barcode types that Room cannot store natively
 * into column values and back. Most pairs serialize to JSON text through the shared
 * App.jacksonObjectMapper. Because of that, each from/to pair must stay symmetric, and a change to
 * a model's Jackson mapping changes both what is written and which old rows can still be read.
 * FlightStatus is stored as its text and BarcodeFormat as its enum ordinal. The nullable
 * converters write an absent value as the JSON text null and turn that text back into a Kotlin
 * null on read.
 */
package com.cysanor.theflighttracker.util

import androidx.room.TypeConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.google.zxing.BarcodeFormat
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.AircraftId
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightCodeV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightStatus
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimeDelayCodes
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimeInfoV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightTimes
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.TailNumber
import com.cysanor.theflighttracker.features.boardingpass.Element
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo
import com.cysanor.theflighttracker.features.boardingpass.MapFlightInfo
import java.util.ArrayList
import java.util.HashMap

@Deprecated("Replace once everyone migrated to new version")
object ConvertersV2 {

    @TypeConverter
    @JvmStatic
    fun fromMapBoardingPassInfo(boardingPass: MapBoardingPassInfo) : String{
        return App.jacksonObjectMapper.writeValueAsString(boardingPass)
    }

    @TypeConverter
    @JvmStatic
    fun toMapBoardingPassInfo(boardingPass: String) : MapBoardingPassInfo{
        // The anonymous TypeReference subclass keeps the full target type at runtime so Jackson
        // knows which class to build; readValue throws if the text is not valid JSON for that
        // type.
        return App.jacksonObjectMapper.readValue(boardingPass,object : TypeReference<MapBoardingPassInfo>(){})
    }


    @TypeConverter
    @JvmStatic
    fun fromMapFlightInfoList(map: ArrayList<MapFlightInfo>) : String{
        return App.jacksonObjectMapper.writeValueAsString(map)
    }

    @TypeConverter
    @JvmStatic
    fun toMapFlightInfoList(map: String) : ArrayList<MapFlightInfo>{
        // The TypeReference carries the MapFlightInfo element type past erasure; without it
        // Jackson would fill the list with generic maps instead of MapFlightInfo objects.
        return App.jacksonObjectMapper.readValue(map, object : TypeReference<ArrayList<MapFlightInfo>>(){})
    }

    @TypeConverter
    @JvmStatic
    fun fromBarcodeMap(map: HashMap<Element, CharSequence>) : String{
        // Jackson writes the map as a JSON object, so each Element key becomes a field name that
        // toBarcodeMap must be able to turn back into a key.
        return App.jacksonObjectMapper.writeValueAsString(map)
    }
    @TypeConverter
    @JvmStatic
    fun toBarcodeMap(map: String) :HashMap<Element, CharSequence>{
        return App.jacksonObjectMapper.readValue(map, object : TypeReference<HashMap<Element, CharSequence>>(){})
    }

    @TypeConverter
    @JvmStatic
    fun fromFlightCodeV2Array(flightCodes: List<FlightCodeV2>): String {
        return App.jacksonObjectMapper.writeValueAsString(flightCodes)
    }

    @TypeConverter
    @JvmStatic
    fun toFlightCodeV2Array(string: String): List<FlightCodeV2> {
        return App.jacksonObjectMapper.readValue(string, object : TypeReference<List<FlightCodeV2>>(){})
    }

    @TypeConverter
    @JvmStatic
    fun fromFlightCodeV2(flightCode: FlightCodeV2): String {
        return App.jacksonObjectMapper.writeValueAsString(flightCode)
    }

    @TypeConverter
    @JvmStatic
    fun toFlightCodeV2(string: String): FlightCodeV2 {
        return App.jacksonObjectMapper.readValue(string, object : TypeReference<FlightCodeV2>(){})
    }

    @TypeConverter
    @JvmStatic
    fun fromFlightTimeInfoV2(flightTimeObject: FlightTimeInfoV2): String{
        return App.jacksonObjectMapper.writeValueAsString(flightTimeObject)
    }

    @TypeConverter
    @JvmStatic
    fun toFlightTimeInfoV2(string: String): FlightTimeInfoV2{
        return App.jacksonObjectMapper.readValue(string, object : TypeReference<FlightTimeInfoV2>(){})
    }

    @TypeConverter
    @JvmStatic
    fun fromFlightStatus(string: FlightStatus): String{
        // Stores whatever toString returns. toFlightStatus reads it back by constant name, so the
        // pair only round-trips while FlightStatus.toString yields the constant name.
        return string.toString()
    }

    @TypeConverter
    @JvmStatic
    fun toFlightStatus(string: String): FlightStatus{
        // valueOf throws IllegalArgumentException for text that matches no constant, such as a
        // status that has been renamed or removed since the row was written.
        return FlightStatus.valueOf(string)
    }

    @TypeConverter
    @JvmStatic
    fun fromAircraftId(string: AircraftId?): String{
        // A null AircraftId is written as the four-character text null, not as a SQL NULL, because
        // the return type is non-null String.
        return App.jacksonObjectMapper.writeValueAsString(string)
    }

    @TypeConverter
    @JvmStatic
    fun toAircraftId(string: String?): AircraftId?{
        // A SQL NULL and the stored text null both become a Kotlin null; any other text must be
        // valid AircraftId JSON, or readValue throws.
        if(string != null){
            if(string == "null"){
                return null
            }
            else{
                return App.jacksonObjectMapper.readValue(string, object : TypeReference<AircraftId>(){})
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun fromTailNumber(string: TailNumber?): String{
        return App.jacksonObjectMapper.writeValueAsString(string)
    }

    @TypeConverter
    @JvmStatic
    fun toTailNumber(string: String?): TailNumber?{
        if(string != null){
            // Same null handling as toAircraftId: the literal written for a null TailNumber is
            // turned back into null before any parsing.
            if(string == "null"){
                return null
            }
            else{
                return App.jacksonObjectMapper.readValue(string, object : TypeReference<TailNumber>(){})
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun fromFlightTimes(string: FlightTimes?): String{
        return App.jacksonObjectMapper.writeValueAsString(string)
    }

    @TypeConverter
    @JvmStatic
    fun toFlightTimes(string: String?): FlightTimes?{
        if(string != null){
            if(string == "null"){
                return null
            }
            else{
                return App.jacksonObjectMapper.readValue(string, object : TypeReference<FlightTimes>(){})
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun fromDelayCodes(string: FlightTimeDelayCodes?): String?{
        // Declared String? but writeValueAsString always returns text, so a null
        // FlightTimeDelayCodes is also stored as the text null.
        return App.jacksonObjectMapper.writeValueAsString(string)
    }

    @TypeConverter
    @JvmStatic
    fun toDelayCodes(string: String?): FlightTimeDelayCodes?{
        if(string != null){
            if(string == "null"){
                return null
            }
            else{
                return App.jacksonObjectMapper.readValue(string, object : TypeReference<FlightTimeDelayCodes>(){})
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun fromBoardingPass(boardingPass: BarcodeFormat): Int{
        // Stores the enum position, so inserting or reordering BarcodeFormat constants would
        // change which format an existing row reads back as.
        return boardingPass.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toBoardingPass(ordinal: Int) : BarcodeFormat{
        // Indexes values() by the stored number; for example, 0 yields the first declared
        // constant. A number outside 0 until values().size throws ArrayIndexOutOfBoundsException.
        return BarcodeFormat.values()[ordinal]
    }




}
