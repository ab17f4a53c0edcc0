package com.cysanor.theflighttracker.features.flightdetails

import android.os.Handler
import android.os.Looper
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.flightsframework.util.FlightConstants
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.util.FlightDetailSettingsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the caller's dispatcher and switches to Main for UI work. Does nothing unless the
 * fragment is attached, has a view and context, and flightDTO is set.
 */
suspend fun FlightDetailsV2Fragment.loadFlightDetails(flight: Flight, dto: FlightDTO) {
    if (isAdded && activity != null && view != null && flightDTO != null && context != null) {

        //Display an outdated data snackbar (interval of one hour):
        if (flight.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)) {
            // Runs 200 ms later on the main looper, so attachment is checked again: the fragment
            // may be gone by then.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded && activity != null && view != null) {
                    showSnackbar()
                }
            }, 200)
        }

        //Refresh the flight state:
        withContext(Dispatchers.Main) {
            this@loadFlightDetails.refreshFlightState(flight)
        }

        //Set flight DTO to init adapter
        adapter?.flightDTO = dto

        //Setup flight details:
        withContext(Dispatchers.Main) {
            refreshFlightDetails(dto)
        }

        //Ensure we are still in a valid view state:
        withContext(Dispatchers.Main) {
            // Checked again because the fragment may have been detached while the earlier
            // main-thread blocks were suspended.
            if (isAdded && activity != null && view != null && context != null) {
                //Mirror the tracking state of the flight
                tracking = dto.isBeingTracked

                //Read and apply module preferences
                adapter?.enabledModules =
                    FlightDetailSettingsHelper.loadTileConfiguration(requireContext())

                //Set the tracking button text:
                binding.trackButton.setText(
                    getString(
                        if (dto.isBeingTracked) {
                            R.string.flight_action_untrackflight
                        }
                        else {
                            R.string.flight_action_trackflight
                        }
                    )
                )

                //Update the adapter to reflect the changes:
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
