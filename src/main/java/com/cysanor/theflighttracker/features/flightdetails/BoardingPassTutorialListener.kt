/*
 * Handles the boarding-pass highlight's clicks. Tapping the target rebuilds the fragment menu, and
 * tapping outside dismisses it. Any dismissal records that the tutorial was seen.
 */
package com.cysanor.theflighttracker.features.flightdetails

import androidx.preference.PreferenceManager
import com.getkeepsafe.taptargetview.TapTargetView

class BoardingPassTutorialListener(private val fragment: FlightDetailsV2Fragment): TapTargetView.Listener(){

    override fun onTargetClick(view: TapTargetView?) {
        super.onTargetClick(view)
        fragment.buildUpMenu()
    }

    override fun onOuterCircleClick(view: TapTargetView?) {
        view?.dismiss(true)
    }

    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        super.onTargetDismissed(view, userInitiated)
        // Saving this flag makes showBoardingPassTutorial skip the highlight from now on; commit
        // writes synchronously, and a null view would throw here.
        PreferenceManager.getDefaultSharedPreferences(view!!.context).edit().putBoolean("BoardingPassTutorial", true).commit()
    }
}
