/*
 * Relabels the track button to the untrack text and shows a long snackbar saying one flight was
 * added to the trip or trips. When that snackbar is dismissed, the flight is checked against
 * FlightConstants.outdatedFlightConstant and may trigger showSnackbar.
 */
package com.cysanor.theflighttracker.features.flightdetails

import com.cysanor.flightsframework.util.FlightConstants
import com.google.android.material.snackbar.Snackbar
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.models.Trip

internal fun FlightDetailsV2Fragment.showFlightAddedSnackbar(trips: List<Trip>) {
    // Without a view, it returns before the button text changes.
    val parent = view ?: return
    binding.trackButton.text = getString(R.string.flight_action_untrackflight)

    // The flight count is fixed at 1. For one trip, the text uses its tripName. For three trips,
    // it uses the trip_count plural with 3. An empty list takes the plural branch with 0 and never
    // indexes trips.
    var string = parent.resources.getString(
        R.string.snackbar_flights_added_to_trip,
        parent.resources.getQuantityString(R.plurals.trip_flightcount_text, 1, 1),
        if (trips.size == 1) parent.resources.getString(R.string.trip_count_single_trip, trips[0].tripName)
        else parent.resources.getQuantityString(R.plurals.trip_count, trips.size, trips.size),
    )

    Snackbar
        .make(parent, string, Snackbar.LENGTH_LONG)
        .addCallback(object : Snackbar.Callback() {
            // This runs on every dismissal, whether by timeout, swipe or action, because event is
            // not checked.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Once dismissed, show the snackbar if the flight data is older than an hour.
                val isOutdated = flight.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)
                // flight is read at dismissal time, not when this snackbar was shown.
                if (isOutdated) {
                    showSnackbar()
                }
            }
        })
        .show()
}
