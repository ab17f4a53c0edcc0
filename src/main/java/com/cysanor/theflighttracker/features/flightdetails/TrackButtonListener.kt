/*
 * Wraps the listener as a no-argument function that forwards each call to trackButtonClicked.
 */
package com.cysanor.theflighttracker.features.flightdetails

class TrackButtonListener(private val listener: FlightDetailsV2Adapter.ListenerInterface) : () -> Unit{
    override fun invoke() {
        listener.trackButtonClicked()
    }
}
