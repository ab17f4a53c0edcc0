/*
 * Spins until the IAB utilities report initialization, then runs launch consent handling on the
 * main dispatcher, which writes its result into showConsent.
 */
package com.cysanor.theflighttracker.activities

import com.cysanor.iab.ImpalaIABUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.loadPrivacy(showConsent: Ref.BooleanRef) {
    // wait for IAB to be initialized
    while (!ImpalaIABUtils.isInitialized) { }

    withContext(Dispatchers.Main) {
        handleLaunchConsent(showConsent)
    }
}
