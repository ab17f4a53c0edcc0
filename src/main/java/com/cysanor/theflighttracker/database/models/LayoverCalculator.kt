/*
 * Rebuilds the stored layovers from flightDao.myFlights(). It drops layovers whose flights are
 * gone, pairs the still-unpaired flights that connect, and writes the result back. isLayover
 * decides whether two flights connect.
 */
package com.cysanor.theflighttracker.database.models

import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import java.time.temporal.ChronoUnit

object LayoverCalculator {

    fun calculateLayovers() {
        val layoverDao = MyFlightsDatabaseV2.getDatabase().layoverDao
        val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao

        val currentLayovers = layoverDao.getAll()
        val flights = flightDao.myFlights()

        // Remove layovers that have one or more flights no longer existing
        val updatedLayovers = currentLayovers.toMutableList()
        val layoversIterator = updatedLayovers.iterator()
        while (layoversIterator.hasNext()) {
            val layover = layoversIterator.next()
            // Counts flights whose id matches either end of the layover. A count below 2 means a
            // flight has been deleted.
            var flightsFoundCount: Int = 0

            for (flight in flights) {
                if (flight.flightId.equals(layover.startFlight) ||
                    flight.flightId.equals(layover.endFlight)
                ) flightsFoundCount += 1
            }

            if (flightsFoundCount < 2)
                layoversIterator.remove()
        }

        // Calculate new layovers
        val layoversToAdd = mutableListOf<Layover>()
        val startFlights = flights.toMutableList()
        val endFlights = flights.toMutableList()

        for (layover in updatedLayovers) {
            // A flight already used as a start or end in a kept layover cannot take that role
            // again.
            startFlights.removeIf { layover.startFlight == it.flightId }
            endFlights.removeIf { layover.endFlight == it.flightId }
        }

        // Pairing is greedy: each start flight takes the first matching end flight in list order.
        for (startFlight in startFlights) {
            for (endFlight in endFlights) {
                if(isLayover(startFlight.flight,endFlight.flight)) {
                    layoversToAdd.add(
                        Layover(
                            null,
                            startFlight.flightId,
                            endFlight.flightId
                        )
                    )
                    // Each end flight is used at most once. The break right after the removal
                    // stops the inner loop from going on over the list it just changed.
                    endFlights.remove(endFlight)
                    break
                }
            }
        }


        // Insert updated layover list
        val layoversToRemove = currentLayovers.minus(updatedLayovers)
        // Dropped layovers are found by data-class equality and deleted. Kept and new layovers are
        // then inserted together.
        layoverDao.delete(layoversToRemove)
        layoverDao.insert(updatedLayovers + layoversToAdd)
    }

    /**
     * Requires the same airport and a gap under 24 whole hours but over 5 minutes. An arrival at
     * 10:00 with departure at 10:05 gives 5 minutes and fails, while 10:06 passes. A departure
     * before the arrival gives a negative gap and fails.
     */
    fun isLayover(startFlight: Flight, endFlight: Flight): Boolean {
        return endFlight.departureAirport.id == startFlight.arrivalAirport.id
                && mostAccurateTime(startFlight.arrivalInfo()).until(mostAccurateTime(endFlight.departureInfo()), ChronoUnit.HOURS) < 24
                && mostAccurateTime(startFlight.arrivalInfo()).until(mostAccurateTime(endFlight.departureInfo()), ChronoUnit.MINUTES) > 5
    }

}
