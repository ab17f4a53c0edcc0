package com.cysanor.theflighttracker.features.flightdetails

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.safedk.android.utils.Logger

fun launchAirlineWebsite(fragment: FlightDetailsV2Fragment, intent: Intent?) {
    // A detached fragment has no activity, so nothing starts; a null intent is ignored further
    // down.
    fragment.activity?.safedk_FragmentActivity_startActivity_d3edafe57f96ad3eaceffb43aee7b6ff(intent)
}

/**
 * Logs the call and starts [intent] from this activity; does nothing when there is no intent.
 */
fun FragmentActivity.safedk_FragmentActivity_startActivity_d3edafe57f96ad3eaceffb43aee7b6ff(intent: Intent?) {
    // Logged before the null check, so every call is recorded.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
        return
    }
    startActivity(intent)
}
