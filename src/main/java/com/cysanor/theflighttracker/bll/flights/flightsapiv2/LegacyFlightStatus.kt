/*
 * Lists the legacy flight states, each paired with a short server code and a display string. The
 * companion converts codes into this enum or into the V2 FlightStatus, and maps each state to a
 * header drawable and to several color resources. Every color and drawable mapping is a when with
 * no else, so a new entry fails to compile until each mapping handles it.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import com.cysanor.theflighttracker.R

/**
 * Legacy flight status, keyed by its short code.
 *
 * [FlightStatus] is the V2 counterpart.
 */
enum class LegacyFlightStatus(val value: String, @StringRes val resId: Int) {
    /**
     * The codes must stay unique, because getFlightStatus returns the first entry whose value
     * equals the key.
     */
    Active("A", R.string.flightState_enroute),
    Scheduled("S", R.string.flightState_scheduled),
    Diverted("D", R.string.flightState_diverted),
    Redirected("R", R.string.flightState_redirected),
    Cancelled("C", R.string.flightState_cancelled),
    Landed("L", R.string.flightState_landed),
    /**
     * Codes are compared whole, so "D" matches Diverted and never DataNeeded.
     */
    DataNeeded("DN", R.string.flightState_dataNeeded),
    NotOperational("NO", R.string.flightState_notOperational),
    Unknown("U", R.string.flightState_unknown);

    companion object {
        /**
         * Only "A", "C", "S" and "L" have V2 equivalents. "D", "R", "DN", "NO", "U" and any
         * unlisted key give FlightStatus.Unknown.
         */
        fun getV2FlightStatus(key : String) : FlightStatus {
            return when(key){
                "A" -> FlightStatus.InAir
                "C" -> FlightStatus.Cancelled
                "S" -> FlightStatus.Scheduled
                "L" -> FlightStatus.ArrivatedAtGate
                else -> FlightStatus.Unknown
            }
        }


        /**
         * Scans the entries in declaration order and falls back to Unknown, so an unrecognised or
         * empty key never throws.
         */
        fun getFlightStatus(key : String) : LegacyFlightStatus{
            for(flightStatus in entries){
                if(key == flightStatus.value){
                    return flightStatus
                }
            }

            return LegacyFlightStatus.Unknown
        }


        /**
         * Returns a gradient to be used on the flight detail header view
         * based on the flight status.
         */
        fun getGradientResourceForFlightStatus(res : Resources, flightStatus: LegacyFlightStatus) : Drawable {
            // Active, Scheduled and Landed each get their own gradient, while the six remaining
            // states share the cancelled gradient.
            return when (flightStatus) {
                Active -> res.getDrawable(R.drawable.flight_details_v2_header_background_enroute)
                Scheduled -> res.getDrawable(R.drawable.flight_details_v2_header_background_scheduled)

                Landed -> res.getDrawable(R.drawable.flight_details_v2_header_background_landed)

                Cancelled -> res.getDrawable(R.drawable.flight_details_v2_header_background_cancelled)
                Diverted -> res.getDrawable(R.drawable.flight_details_v2_header_background_cancelled)
                Redirected -> res.getDrawable(R.drawable.flight_details_v2_header_background_cancelled)
                DataNeeded -> res.getDrawable(R.drawable.flight_details_v2_header_background_cancelled)
                NotOperational -> res.getDrawable(R.drawable.flight_details_v2_header_background_cancelled)
                Unknown -> res.getDrawable(R.drawable.flight_details_v2_header_background_cancelled)

            }
        }

        fun getResourceForFlightStatus(res : Resources, flightStatus: LegacyFlightStatus) : Int {
            // Diverted and Redirected have their own colors here, while DataNeeded, NotOperational
            // and Unknown reuse the cancelled color.
            return when (flightStatus) {
                Active -> res.getColor(R.color.flightstatus_active)
                Scheduled -> res.getColor(R.color.flightstatus_scheduled)
                Diverted -> res.getColor(R.color.flightstatus_diverted)
                Redirected -> res.getColor(R.color.flightstatus_redirected)
                Cancelled -> res.getColor(R.color.flightstatus_cancelled)
                Landed -> res.getColor(R.color.flightstatus_landed)
                DataNeeded -> res.getColor(R.color.flightstatus_cancelled)
                NotOperational -> res.getColor(R.color.flightstatus_cancelled)
                Unknown -> res.getColor(R.color.flightstatus_cancelled)

            }
        }


        /**
         * Returns the content color based on the flight status.  This matches
         * the cases of [getHeaderBackgroundForStatus], but with different colors.
         */
        fun getContentColorForStatus(res : Resources, flightStatus: LegacyFlightStatus) : Int {
            // Unlike getResourceForFlightStatus, the last three states use a separate unknown
            // color rather than the cancelled one.
            return when (flightStatus) {
                Active -> res.getColor(R.color.header_flightstatus_active)
                Scheduled -> res.getColor(R.color.header_flightstatus_scheduled)
                Diverted -> res.getColor(R.color.header_flightstatus_diverted)
                Redirected -> res.getColor(R.color.header_flightstatus_redirected)
                Cancelled -> res.getColor(R.color.header_flightstatus_cancelled)
                Landed -> res.getColor(R.color.header_flightstatus_landed)
                DataNeeded -> res.getColor(R.color.header_flightstatus_unknown)
                NotOperational -> res.getColor(R.color.header_flightstatus_unknown)
                Unknown -> res.getColor(R.color.header_flightstatus_unknown)
            }
        }


        /**
         * Header background color based on the flight status.
         */
        fun getHeaderBackgroundForStatus(res : Resources, flightStatus: LegacyFlightStatus) : Int {
            // Each entry matches a branch in getContentColorForStatus, using a background variant
            // of the same color name.
            return when (flightStatus) {
                Active -> res.getColor(R.color.header_flightstatus_active_background)
                Scheduled -> res.getColor(R.color.header_flightstatus_scheduled_background)
                Diverted -> res.getColor(R.color.header_flightstatus_diverted_background)
                Redirected -> res.getColor(R.color.header_flightstatus_redirected_background)
                Cancelled -> res.getColor(R.color.header_flightstatus_cancelled_background)
                Landed -> res.getColor(R.color.header_flightstatus_landed_background)
                DataNeeded -> res.getColor(R.color.header_flightstatus_unknown_background)
                NotOperational -> res.getColor(R.color.header_flightstatus_unknown_background)
                Unknown -> res.getColor(R.color.header_flightstatus_unknown_background)
            }
        }
    }
}
