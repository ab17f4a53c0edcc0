/*
 * Stores in showConsent whether the privacy manager shows a launch consent screen, so the caller
 * can read the result afterward.
 */
package com.cysanor.theflighttracker.activities

import android.os.Bundle
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.impalaanalyticsframework.Origin
import com.cysanor.privacy.PrivacyManager
import kotlin.jvm.internal.Ref

fun MainActivity.handleLaunchConsent(showConsent: Ref.BooleanRef) {
    showConsent.element = PrivacyManager.handleConsentIfNeeded(supportFragmentManager, this, Origin.Launch)
    // Onboarding counts as finished only when no consent screen is shown; the event goes to
    // Firebase, when an instance exists, and to the analytics manager.
    if (!showConsent.element) {
        val eventName = "onboarding_finished"
        val bundle: Bundle = FAUtils.createBundle("Onboarding", "OnboardingFragment")
        bundle.putString("origin", "Launch")
        AnalyticsManager.firebaseInstance?.logEvent(eventName, bundle)
        AnalyticsManager.logEvent(eventName, bundle)
    }
}
