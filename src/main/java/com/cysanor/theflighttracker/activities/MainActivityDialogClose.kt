/*
 * Reports the closing of the consent dialog to analytics once for each regulation the privacy
 * manager returns, so an empty list sends nothing. Each pass builds close data from stored launch
 * and popup counters plus the current consent state for that regulation, then sends it.
 */
package com.cysanor.theflighttracker.activities

import com.cysanor.impalaanalyticsframework.ConsentDetails
import com.cysanor.impalaanalyticsframework.Flow
import com.cysanor.impalaanalyticsframework.ImpalaConsentAnalytics
import com.cysanor.impalaanalyticsframework.Origin
import com.cysanor.impalaanalyticsframework.RunCounter
import com.cysanor.privacy.PrivacyManager
import com.cysanor.theflighttracker.features.settings.SettingsPreferenceFragment

import androidx.preference.PreferenceManager

fun MainActivity.dialogCloseBody() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)

    val regulations = PrivacyManager.getRegulation(this)
    for (regulation in regulations) {

        val initialPrivacyRegulation = PrivacyManager.convertRegulationToAnalyticsRegulation(regulation)
        // Settings only when the fragment two levels down is the settings screen; any null along
        // that chain gives Launch.
        val origin : Origin =
            if (supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment is SettingsPreferenceFragment)
                Origin.Settings
            else
                Origin.Launch

        // Missing counters default to 1, and stored Long values are cut to Int; the personalized
        // and non-personalized flags are always opposite.
        val closeData = ImpalaConsentAnalytics.generateCloseData(
            consentDetails = ConsentDetails(
                regulation = initialPrivacyRegulation,
                origin = origin,
                flow = Flow.hybridpage,
                runCounter = RunCounter.convertRunCount(preferences.getLong("LAUNCH_COUNT", 1).toInt()),
                consentPresentedCounter = preferences.getLong("POPUP_SHOW_COUNT", 1).toInt()
            ),
            personalizedAdsYes = PrivacyManager.hasConsentedTo(this, regulation),
            nonPersonalizedAdsYes = !PrivacyManager.hasConsentedTo(this, regulation),
            analyticsYes = false,
            analyticsNo = false,
            upgraded = false,
            dismissed = false
        )
        // When no consent analytics object is available, the safe calls skip sending entirely.
        PrivacyManager.getConsentAnalytics()?.dialogClose(closeData)?.execute()
    }
}
