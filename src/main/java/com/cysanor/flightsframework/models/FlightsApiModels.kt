/*
 * Derives display and status values from flight API models, such as local-zone times, ordered
 * percentage lists, fallback codes, staleness and progress. Most helpers take the first non-null
 * of the actual, expected and scheduled values, so the best-known data wins.
 */
package com.cysanor.flightsframework.models

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * withZoneSameInstant keeps each moment unchanged and only shifts the wall clock to the arrival
 * city's zone. ZoneId.of throws if the timezone string is not a valid zone id.
 */
fun Flight.arrivalInfo(): FlightTimes {
    val out = FlightTimes(this.scheduledArrivalAt, null, null)
    val destinationTimeZone = ZoneId.of(arrivalAirport.city.timezone)

    out.scheduledAt = this.scheduledArrivalAt.withZoneSameInstant(destinationTimeZone)
    out.expectedAt = this.expectedArrivalAt?.withZoneSameInstant(destinationTimeZone)
    out.actualAt = this.actualArrivalAt?.withZoneSameInstant(destinationTimeZone)
    return out
}

/**
 * The list runs early, on time, small, medium and large delay, then the receiver's own
 * cancelledPercentage. Callers index by this order, not by the constructor's.
 */
fun FlightStatistics.percentages(fp: FlightStatisticsPercentages): List<Int> {
    return listOf(fp.earlyPercentage, fp.onTimePercentage, fp.delaySmallPercentage,
        fp.delayMediumPercentage, fp.delayLargePercentage, cancelledPercentage)
}

fun FlightStatistics.changeOfDepartureDelay(): Int {
    // Fixed placeholder value, not derived from the statistics
    return 83
}

fun FlightStatistics.arrivalPercentages(): List<Int> {
    return percentages(arrival)
}

fun Flight.departureInfo(): FlightTimes {
    val out = FlightTimes(this.scheduledDepartureAt, null, null)
    val departureTimeZone = ZoneId.of(departureAirport.city.timezone)
    out.scheduledAt = this.scheduledDepartureAt.withZoneSameInstant(departureTimeZone)
    out.expectedAt = this.expectedDepartureAt?.withZoneSameInstant(departureTimeZone)
    out.actualAt = this.actualDepartureAt?.withZoneSameInstant(departureTimeZone)
    return out
}

fun FlightStatistics.departurePercentages(): List<Int> {
    return percentages(departure)
}


fun Airline.displayCode(): String? {
    return iata ?: icao ?: designator
}

fun Airport.displayCode(): String {
    return iata ?: icao ?: ""
}

fun Flight.displayedFlightCode(): String {
    return "${airline.displayCode()} $flightNumber"
}

/**
 * The default interval is 1000*60*60 ms, one hour. A scheduled flight becomes stale once its best
 * departure time is more than that far in the past, and an airborne flight once its best arrival
 * time is. Other states never become stale.
 */
fun Flight.isOutdatedForFlightInterval(timeInterval: Long = 1000*60*60): Boolean {
    return when(status) {
        FlightStatus.SCHEDULED -> Instant.now().minusMillis(timeInterval).isAfter(mostAccurateDepartureTime().toInstant())
        FlightStatus.AIRBORNE -> Instant.now().minusMillis(timeInterval).isAfter(mostAccurateArrivalTime().toInstant())
        else -> false
    }
}

fun Flight.progress(): Float = when (status) {
    FlightStatus.LANDED -> 1f
    FlightStatus.AIRBORNE -> {
        val totalMillis = mostAccurateArrivalTime().toInstant().toEpochMilli() - mostAccurateDepartureTime().toInstant().toEpochMilli()
        // This is the elapsed share of the trip. For a 10:00 departure and a 12:00 arrival, at
        // 11:00 it is 3,600,000 / 7,200,000 = 0.5. Past the arrival time it is capped at 1.
        val percentComplete = (Instant.now().toEpochMilli() - mostAccurateDepartureTime().toInstant().toEpochMilli()).toFloat() / totalMillis
        minOf(percentComplete, 1f)
    }
    else -> 0f
}

fun Flight.mostAccurateArrivalTime(): ZonedDateTime = actualArrivalAt ?: expectedArrivalAt ?: scheduledArrivalAt
fun Flight.mostAccurateDepartureTime(): ZonedDateTime = actualDepartureAt ?: expectedDepartureAt ?: scheduledDepartureAt
fun FlightTimes.mostAccurateTime(): ZonedDateTime = actualAt ?: expectedAt ?: scheduledAt

/**
 * Each of these returns "--" when no stage has a value.
 */
fun ExtendedInfoGroup.mostAccurateGate(): String = actual.gate ?: expected.gate ?: scheduled.gate ?: "--"
fun ExtendedInfoGroup.mostAccurateTerminal(): String = actual.terminal ?: expected.terminal ?: scheduled.terminal ?: "--"
fun ExtendedInfoGroup.mostAccurateBaggageClaim(): String = actual.baggageClaim ?: expected.baggageClaim ?: scheduled.baggageClaim ?: "--"

fun ExtendedAircraftInfo.mostAccurateDesignator(): String? = actual?.designator ?: expected?.designator ?: scheduled?.designator
fun ExtendedAircraftInfo.mostAccurateTailnumber(): String? = actual?.tailNumber ?: expected?.tailNumber ?: scheduled?.tailNumber
