/*
 * Runs when flight data is available. It finishes map loading if needed, then may show a one-time
 * highlight on the menu button that prompts adding a boarding pass. BoardingPassTutorialListener
 * handles the highlight and records when it has been seen.
 */
package com.cysanor.theflighttracker.features.flightdetails

import androidx.preference.PreferenceManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO

fun FlightDetailsV2Fragment.showBoardingPassTutorial(flightDTO: FlightDTO) {
    // Returns early when the fragment is detached, because requireContext and binding below need a
    // live view.
    if (!isAdded || activity == null || view == null || context == null) return
    // If the map is ready but mapLoaded has not yet run, it runs here.
    if (!mapLoaded && mapReady) {
        mapLoaded()
    }

    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    val hasSeenTutorial = sharedPreferences.getBoolean("BoardingPassTutorial", false)
    if (!hasSeenTutorial){
        // Shown only if the flight has no boarding pass now and hadBoardingPass is false, so a
        // removed pass does not bring back the prompt.
        if (flightDTO.boardingPass == null && !hadBoardingPass) {
            AnalyticsManager.firebaseInstance?.logEvent("add_boarding_pass_highlight_displayed", FAUtils.createBundle("Flight Details", "FlightDetailsV2Fragment").apply {
                putString("origin", "Flight Details")
            })
            AnalyticsManager.logEvent("add_boarding_pass_highlight_displayed", FAUtils.createBundle("Flight Details", "FlightDetailsV2Fragment").apply {
                putString("origin", "Flight Details")
            })
            TapTargetView.showFor(
                activity,
                TapTarget.forView(
                    binding.menuButton,
                    requireContext().getString(R.string.boardingpass_scan_tutorial)
                ),
                BoardingPassTutorialListener(this)
            )
        }
    }
}
