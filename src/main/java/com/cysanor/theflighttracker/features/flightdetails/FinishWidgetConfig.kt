/*
 * Closes the host activity when it is a MainActivity in widget-configuration mode, and does
 * nothing otherwise.
 */
package com.cysanor.theflighttracker.features.flightdetails

import androidx.annotation.UiThread
import com.cysanor.theflighttracker.activities.MainActivity

@UiThread
fun FlightDetailsV2Fragment.finishIfWidgetConfig() {
    if ((activity as? MainActivity)?.isWidgetConfigMode == true) {
        activity?.finish()
    }
}
