/*
 * Confirms with a long toast that tracking stopped and rebinds the same three row types as
 * showTrackingStarted, without any ad or badge.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.widget.Toast
import androidx.annotation.UiThread
import com.cysanor.theflighttracker.R

@UiThread
fun FlightDetailsV2Fragment.showTrackingStopped() {
    Toast.makeText(context, R.string.stopped_tracking_flight, Toast.LENGTH_LONG).show()
    adapter?.notifyItemsChangedByViewType(listOf(
        R.layout.flight_details_v2_header,
        R.layout.flight_details_v3_notificationtoggle,
        R.layout.flight_details_flight_settings
    ))
}
