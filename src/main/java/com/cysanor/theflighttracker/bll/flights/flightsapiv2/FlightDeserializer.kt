/*
 * Builds one FlightV2 from a JSON flight object, unwrapping an "f" wrapper when present and
 * preferring "sc" over "s" as the schedule block. deserialize reads the two endpoint airport ids,
 * turns the schedule blocks into FlightTimes with extractTimeInfo, combines them with the status
 * blocks through extractStatusInfo, then collects the main flight code and its codeshares. Both
 * helpers look up each airport's timezone in the local database, so every timestamp is expressed
 * in that airport's own zone and the code must run where database queries are allowed.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.cysanor.theflighttracker.database.StaticFlightInfoDatabase
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class FlightDeserializer : JsonDeserializer<FlightV2>(){

    @Throws(IOException::class)
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): FlightV2? {

        // A null parser or codec gives a null flight instead of an exception.
        val jsonNode = p?.codec?.readTree<JsonNode>(p) ?: return null // the node representing the flight
        var flightNode = jsonNode // the node representing the data within the flight
        if ( flightNode.has("f") && !flightNode.get("f").isNull){
            flightNode =  flightNode.get("f")
        }

        val statusNode = flightNode.get("st") // status
        // A present but null "sc" falls back to "s"; if neither exists, sNode is null, the
        // schedule lookups below yield null and the flight is dropped.
        val sNode = if(flightNode.has("sc") && !flightNode.get("sc").isNull) flightNode.get("sc") else flightNode.get("s") // schedule

        val epNode = flightNode.get("ep") // endpoints

        val sdNode = sNode?.get("d") // departure schedule
        val saNode = sNode?.get("a") // arrival schedule

        val arrStatusNode = statusNode?.get("a") // status times
        val depStatusNode = statusNode?.get("d")

        val cNode = flightNode.get("c")   // codeshares
        val fcNode: JsonNode = flightNode.get("fc") // flight code

        // schedule timing information
        val originAirportId = epNode?.get("d")!!.asText() // id_airport origin
        val destinationAirportId = epNode.get("a").asText() // arrival
        // A missing schedule block or an airport absent from the database ends deserialization
        // with null rather than a partial flight.
        val departureTimes = extractTimeInfo(sdNode, originAirportId) ?: return null
        val arrivalTimes = extractTimeInfo(saNode, destinationAirportId) ?: return null

        // status times
        val departInfo = extractStatusInfo(depStatusNode, departureTimes, originAirportId)
        val arrivalInfo = extractStatusInfo(arrStatusNode, arrivalTimes, destinationAirportId)

        // misc flight information
        val id = flightNode.get("fid").asText()
        val sInt = statusNode?.get("s")?.asInt()
        // The status integer indexes FlightStatus.values() directly, so the enum's declaration
        // order must match the feed's numbering; a missing status defaults to Scheduled.
        val status : FlightStatus = if (sInt != null) FlightStatus.values()[sInt] else FlightStatus.Scheduled
        // The status block nests its "eid" under "a" while the schedule block's "eid" is read
        // directly; they become the actual and scheduled ids of AircraftId.
        val stEid = statusNode?.get("eid")?.get("a")?.asText()
        val sEid = sNode?.get("eid")?.asText()
        val stTailNum = statusNode?.get("tn")?.get("a")?.asText()
        val sTailNum = sNode?.get("tn")?.get("a")?.asText()

        // flight codes
        val flightNumberAirlineId = fcNode.get("a")?.asText()
        val flightNumberInt = fcNode.get("n")?.asInt()
        val origFlightNumber = FlightCodeV2(flightNumberAirlineId, flightNumberInt)
        val flightNumbers = arrayListOf<FlightCodeV2>()
        flightNumbers.add(origFlightNumber)

        // adding in the codeshares
        if (cNode != null) {
            // Each codeshare entry must contain "a" and "n"; entries are appended after the
            // primary code in JSON order, so index 0 stays the primary code.
            for (cshare in cNode){
                val csAid = cshare.get("a").asText()
                val csFNum = cshare.get("n").asInt()
                flightNumbers.add(FlightCodeV2(csAid, csFNum))
            }
        }

        val aircraftId = AircraftId(sEid, stEid)
        val tailNumber = TailNumber(sTailNum, stTailNum)
        return FlightV2(id, flightNumbers[0], flightNumbers, departInfo, arrivalInfo, status, aircraftId, tailNumber)
    }

    /**
     * With no status block only the schedule and timezone name are set; otherwise the status "e"
     * and "a" time blocks and the delay codes are added. The airport must exist and have a
     * timezone, unlike in extractTimeInfo, which returns null for an unknown airport.
     */
    fun extractStatusInfo(node: JsonNode?, scheduledTime: FlightTimes? = null, airportId: String) : FlightTimeInfoV2 {
        val airport = StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(airportId)
        val tzId = airport?.timezone_id!!
        val timezone = StaticFlightInfoDatabase.getDatabase().timezoneDao().loadTimezoneStringWithId(tzId)
        if (node == null) return FlightTimeInfoV2(airportId, scheduledTime, null, null, null, timezone.name!!, null)
        val timesNode = extractTimeInfo(node.get("e"), airportId)
        val origTimesNode = extractTimeInfo(node.get("a"), airportId)
        val delayStatus = node.get("ds")?.asText()
        val delayDur = node.get("dd")?.asText()
        val delayCode = node.get("dc")?.asText()
        val disruptionId = node.get("diid")?.asText()
        val timeDelayCodes = FlightTimeDelayCodes(delayStatus, delayDur, delayCode)
        return FlightTimeInfoV2(airportId,
            scheduledTime,
            timesNode,
            origTimesNode,
            timeDelayCodes,
            timezone.name!!,
            disruptionId)
    }

    /**
     * Converts "t", "ot" and "at" from epoch seconds to ZonedDateTime in the airport's zone; each
     * absent field stays null.
     */
    fun extractTimeInfo(node: JsonNode?, airportId: String) : FlightTimes? {
        if (node == null) return null
        val airport = StaticFlightInfoDatabase.getDatabase().airportDao().loadAirportWithId(airportId) ?: return null
        val tzId = airport.timezone_id!!
        val timezone = StaticFlightInfoDatabase.getDatabase().timezoneDao().loadTimezoneStringWithId(tzId)
        val t = node.get("t")?.let {
            ZonedDateTime.ofInstant(Instant.ofEpochSecond(it.asLong()), ZoneId.of(timezone.name))
        }
        val ot = node.get("ot")?.let {
            ZonedDateTime.ofInstant(Instant.ofEpochSecond(it.asLong()), ZoneId.of(timezone.name))
        }
        val at = node.get("at")?.let {
            ZonedDateTime.ofInstant(Instant.ofEpochSecond(it.asLong()), ZoneId.of(timezone.name))
        }
        val m = node.get("m")?.asText()
        val g = node.get("g")?.asText()
        // "d" is the only extra field read as a number; "m", "g" and "b" stay text.
        val d = node.get("d")?.asLong()
        val b = node.get("b")?.asText()
        return FlightTimes(t, ot, at, m, g, b, d)
    }
}
