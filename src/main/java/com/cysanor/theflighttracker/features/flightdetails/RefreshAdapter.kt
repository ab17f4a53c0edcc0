/*
 * Rebinds every adapter row, and does nothing when there is no adapter.
 */
package com.cysanor.theflighttracker.features.flightdetails

import androidx.annotation.MainThread

@MainThread
fun FlightDetailsV2Fragment.refreshAdapter() {
    adapter?.notifyDataSetChanged()
}
