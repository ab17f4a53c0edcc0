package com.cysanor.flightsframework.models

import java.time.ZonedDateTime

/*
 * The other forms in which the app calls the helpers of FlightsApiModels.kt: plain functions
 * taking the receiver as their argument, and extension properties. Each hands on to the
 * extension function of the same name.
 */

fun departureInfo(flight: Flight): FlightTimes = flight.departureInfo()

fun arrivalInfo(flight: Flight): FlightTimes = flight.arrivalInfo()

fun mostAccurateTime(info: FlightTimes): ZonedDateTime = info.mostAccurateTime()

fun mostAccurateTerminal(info: ExtendedInfoGroup): String = info.mostAccurateTerminal()

fun mostAccurateGate(info: ExtendedInfoGroup): String = info.mostAccurateGate()

fun mostAccurateBaggageClaim(info: ExtendedInfoGroup): String = info.mostAccurateBaggageClaim()

fun displayedFlightCode(flight: Flight): String = flight.displayedFlightCode()

val Flight.departureInfo: FlightTimes get() = this.departureInfo()

val Flight.arrivalInfo: FlightTimes get() = this.arrivalInfo()

val FlightTimes.mostAccurateTime: ZonedDateTime get() = this.mostAccurateTime()

val ExtendedInfoGroup.mostAccurateTerminal: String get() = this.mostAccurateTerminal()

val ExtendedInfoGroup.mostAccurateGate: String get() = this.mostAccurateGate()

val ExtendedInfoGroup.mostAccurateBaggageClaim: String get() = this.mostAccurateBaggageClaim()

val Flight.displayedFlightCode: String get() = this.displayedFlightCode()

val Airport.displayCode: String get() = this.displayCode()
