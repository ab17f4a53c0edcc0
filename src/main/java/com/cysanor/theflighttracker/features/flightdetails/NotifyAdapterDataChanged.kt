/*
 * Makes the adapter rebind all its rows; does nothing without an adapter.
 */
package com.cysanor.theflighttracker.features.flightdetails

fun FlightDetailsV2Fragment.notifyAdapterDataChanged() {
    adapter?.notifyDataSetChanged()
}
