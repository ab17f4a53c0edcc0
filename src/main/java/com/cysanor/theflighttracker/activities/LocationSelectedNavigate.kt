/*
 * Opens airport details with the given bundle, but only while the nav host's current destination
 * is the airport list picker; from any other destination the call does nothing.
 */
package com.cysanor.theflighttracker.activities

import android.os.Bundle
import androidx.navigation.Navigation
import com.cysanor.theflighttracker.R

internal fun navigateToAirportDetails(activity: MainActivity, bundle: Bundle) {
    if (Navigation.findNavController(activity, R.id.fragment_container).currentDestination != null && Navigation.findNavController(activity, R.id.fragment_container).currentDestination!!.id == R.id.listPickerAirportFragment) {
        Navigation.findNavController(activity, R.id.fragment_container).navigate(R.id.action_listPickerAirportFragment_to_airportDetailsFragment, bundle)
    }
}
