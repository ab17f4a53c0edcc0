/*
 * Selects a bottom navigation tab, then routes on the launch intent's extras. Widget configuration
 * mode, the widget paywall, widget clicks or data payloads, and an OAuth URI each end the call
 * early. Otherwise, including when there are no extras, the My Flights tutorial is shown if
 * needed.
 */
package com.cysanor.theflighttracker.activities

import android.os.Bundle
import android.text.TextUtils
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.search.SearchFragment
import com.cysanor.theflighttracker.features.subscription.SubscriptionDialogFragmentNew

internal fun selectNavigationItem(activity: MainActivity, itemId: Int, navigationView: BottomNavigationView) {
    activity.findViewById<BottomNavigationView>(R.id.navigation)!!.setSelectedItemId(itemId)
    if (itemId != R.id.nav_search) {
        // skip the search tutorial
        val fm = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        val navHost = activity.supportFragmentManager.primaryNavigationFragment
        // The current fragment is the primary fragment inside the nav host's child manager, and it
        // is null when either is missing.
        val curFragment = if (navHost != null && fm != null) {
            fm.primaryNavigationFragment
        } else {
            null
        }
        if (curFragment is SearchFragment) {
            curFragment.skipTutorial = true
        }
    }
    val intent = activity.intent
    val extras = intent.extras
    if (extras != null) {
        // Config mode only sets the flag, and no navigation happens.
        if (extras.getBoolean("widgetConfigMode", false)) {
            activity.isWidgetConfigMode = true
            return
        } else {
            // The widget of a non-subscriber opens the paywall.
            if (extras.getBoolean("widgetSubscribeTrigger", false)) {
                SubscriptionDialogFragmentNew.newInstance("widget").show(activity.supportFragmentManager, "Subscription")
                return
            }
            if (extras.getBoolean("widgetClick", false)) {
                activity.processIntent(activity.intent)
                return
            }
            // A non-empty data string extra is handled the same way as a widget click, through
            // processIntent.
            if (!TextUtils.isEmpty(extras.getString("data"))) {
                activity.processIntent(activity.intent)
                return
            }
            // Checked only when the intent has extras. The settings tab is selected first, then
            // the settings screen navigates to itself with the URI string as oAuth.
            if (activity.intent.data != null) {
                navigationView.selectedItemId = R.id.nav_settings
                // we got an OAuth intent
                val bundle = Bundle()
                bundle.putString("oAuth", activity.intent.data!!.toString())
                Navigation.findNavController(activity, R.id.fragment_container).navigate(R.id.action_settingsPreferenceFragment_self, bundle)
                return
            }
        }
    }
    activity.showMyFlightTutorialIfNeeded()
}
