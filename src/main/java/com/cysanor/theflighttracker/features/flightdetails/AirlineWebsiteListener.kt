/*
 * Wraps the listener as a no-argument function that forwards each call to
 * airlineWebsiteButtonClicked.
 */
package com.cysanor.theflighttracker.features.flightdetails

class AirlineWebsiteListener(private val listener: FlightDetailsV2Adapter.ListenerInterface) : () -> Unit {
    override fun invoke() {
        listener.airlineWebsiteButtonClicked()
    }
}
