/*
 * Lists the detailed flight states, each tied to an Android string resource for display. The
 * companion maps each state onto the coarser LegacyFlightStatus.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.cysanor.theflighttracker.R

enum class FlightStatus(val resId: Int) {
	Unknown(R.string.flightState_unknown),
	Scheduled(R.string.flightState_scheduled),
	DepartedGate(R.string.flightState_departedGate),
	InAir(R.string.flightState_inAir),
	TouchedDown(R.string.flightState_touchedDown),
	ArrivatedAtGate(R.string.flightState_arrivedAtGate),
	Cancelled(R.string.flightState_cancelled);

	companion object {
		fun getLegacyStatus(flightStatus: FlightStatus): LegacyFlightStatus
				= when(flightStatus) {
			Unknown -> LegacyFlightStatus.Unknown
			Scheduled -> LegacyFlightStatus.Scheduled
			// Leaving the gate and being airborne both become Active. Touching down and reaching
			// the gate both become Landed.
			DepartedGate, InAir -> LegacyFlightStatus.Active
			TouchedDown, ArrivatedAtGate -> LegacyFlightStatus.Landed
			Cancelled -> LegacyFlightStatus.Cancelled
		}
	}
}
