/*
 * Reacts to a flight becoming tracked. It may show an interstitial ad, shows a long toast, adds
 * one badge to the bottom bar, and rebinds the header, notification-toggle and flight-settings
 * rows.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.widget.Toast
import androidx.annotation.UiThread
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity

@UiThread
fun FlightDetailsV2Fragment.showTrackingStarted() {
    // The ad appears only outside widget-config mode, and only for users who are neither ad-free
    // nor subscribed.
    if ((activity as MainActivity).isWidgetConfigMode.not() && !App.inAppPurchaseManagerNew.isAdFree() && !App.inAppPurchaseManagerNew.isSubbed()) {
        App.advertisementManager.triggerInterstitial(getString(R.string.ads_interstitial_startup_applovin), true)
    }

    Toast.makeText(context, R.string.tracking_flight, Toast.LENGTH_LONG).show()
    (activity as MainActivity).addBadgeToBottombar(1)

    adapter?.notifyItemsChangedByViewType(listOf(
            R.layout.flight_details_v2_header,
            R.layout.flight_details_v3_notificationtoggle,
            R.layout.flight_details_flight_settings
    ))
}
