/*
 * Opens flight details through a global action, usable from any destination, with the bundle as
 * arguments.
 */
package com.cysanor.theflighttracker.activities

import android.os.Bundle
import androidx.navigation.findNavController
import com.cysanor.theflighttracker.R

internal fun navigateToFlightDetails(activity: MainActivity, bundle: Bundle) {
    activity.findNavController(R.id.fragment_container)
        .navigate(R.id.action_global_flightDetailsV2Fragment, bundle)
}
