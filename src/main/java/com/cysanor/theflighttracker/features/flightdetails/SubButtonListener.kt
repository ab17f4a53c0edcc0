/*
 * Wraps the listener as a no-argument function that forwards each call to subButtonClicked.
 */
package com.cysanor.theflighttracker.features.flightdetails

class SubButtonListener(private val listener: FlightDetailsV2Adapter.ListenerInterface) : () -> Unit {
    override fun invoke() {
        listener.subButtonClicked()
    }
}
