/*
 * Holds one flight's codes, departure and arrival times, status and aircraft identifiers as parsed
 * by Jackson, which skips unknown JSON fields. When an instance is built off the main thread, the
 * initializer reads tracking state, note and boarding pass from the local database. On the main
 * thread those fields keep their defaults. isOutOfDateForTimeInterval and getProgress turn the
 * status and the most accurate times into a staleness flag and a completion fraction. Equality and
 * hashing use only flightId, so two snapshots of the same flight with different status count as
 * equal in sets and maps.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.models.CompensationClaim
import com.cysanor.theflighttracker.database.models.FlightNote
import com.cysanor.theflighttracker.features.boardingpass.FlightBoardingPass
import com.cysanor.theflighttracker.util.ThreadUtils
import java.io.Serializable
import java.time.Instant

/**
 * Version 2 of flight.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightV2(
    val flightId: String,
    var displayedFlightCode: FlightCodeV2,
    val flightCodes: List<FlightCodeV2>,
    val departureInfo: FlightTimeInfoV2,
    val arrivalInfo : FlightTimeInfoV2,
    val flightStatus: FlightStatus,
    val aircraftId : AircraftId?,
    val tailNumber: TailNumber?
) : Serializable{

    /**
     * These properties are not part of the primary constructor; tracking state,
     * note and boarding pass are looked up from the local database in the
     * initializer when not running on the main thread.
     */
    var compensationClaim : CompensationClaim? = null

    /**
     * True when the DAO's hasFlight count for this flightId is at least 1.
     */
    var isBeingTracked = false

    var note : FlightNote? = null

    var boardingPass : FlightBoardingPass? = null



    /**
     * Runs after the property initializers above, so the database results replace the defaults.
     * The DAO results are assigned directly, so each construction off the main thread waits for
     * three queries.
     */
    init {
        if(!ThreadUtils.isMainThread){
            isBeingTracked = MyFlightsDatabase.getDatabase().flightDao.hasFlight(flightId) >= 1
            note = MyFlightsDatabase.getDatabase().noteDao.noteForFlightSequential(flightId)
            boardingPass = MyFlightsDatabase.getDatabase().mapBoardingPassInfoDao.passForFlightSequential(flightId)

        }
    }


    /**
     * A Scheduled flight is stale once departure's most accurate time lies more than timeInterval
     * milliseconds in the past; an Active flight uses the arrival time instead. For example, with
     * 600000 ms, a departure at 12:00 and now at 12:11, the cutoff of 12:01 is after 12:00, so
     * this returns true. Every other legacy status returns false. For the two checked statuses the
     * matching mostAccurateTime must be non-null.
     */
    fun isOutOfDateForTimeInterval(timeInterval : Long) : Boolean {
        if(FlightStatus.getLegacyStatus(flightStatus) == LegacyFlightStatus.Scheduled){
            val tenMinutesBefore = Instant.now().minusMillis(timeInterval)
            return (tenMinutesBefore.isAfter(departureInfo.mostAccurateTime!!.toInstant()))
        }
        else if(FlightStatus.getLegacyStatus(flightStatus) == LegacyFlightStatus.Active){
            val tenMinutesBefore = Instant.now().minusMillis(timeInterval)
            return (tenMinutesBefore.isAfter(arrivalInfo.mostAccurateTime!!.toInstant()))
        }

        return false
    }


    fun getProgress() : Float{


        return when(flightStatus){
            FlightStatus.Scheduled, FlightStatus.Cancelled, FlightStatus.Unknown -> 0f
            FlightStatus.TouchedDown, FlightStatus.ArrivatedAtGate -> 1f
            // Elapsed time since departure divided by scheduled duration, capped at 1 but with no
            // lower bound. Departure 10:00, arrival 12:00 and now 11:30 give 90/120 = 0.75. The
            // when has no else, so any new FlightStatus entry must be given a branch here.
            FlightStatus.DepartedGate, FlightStatus.InAir -> {
                // TODO: this will not work when no departure or arrival time

                val arrivalTime = arrivalInfo.mostAccurateTime!!.toInstant().toEpochMilli()
                val departureTime = departureInfo.mostAccurateTime!!.toInstant().toEpochMilli()
                val flightDuration = arrivalTime - departureTime
                val nowMillis = Instant.now().toEpochMilli()
                val timeElapsed = nowMillis - departureTime

                (timeElapsed.toFloat() / flightDuration.toFloat()).coerceAtMost(1f)


            }
        }



    }


    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }

        if(javaClass != other?.javaClass){
            return false
        }

        other as FlightV2


        return flightId == other.flightId
    }



    /**
     * Hashes the same single field that equals compares, keeping equal instances in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        return flightId.hashCode()
    }



}
