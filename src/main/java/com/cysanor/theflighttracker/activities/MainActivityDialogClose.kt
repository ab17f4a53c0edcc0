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
    // One close event is sent for each regulation; none when the list is empty.
    for (regulation in regulations) {

        val initialPrivacyRegulation = PrivacyManager.convertRegulationToAnalyticsRegulation(regulation)
        // Settings only when the nested primary navigation fragment is the settings screen; any
        // null along the way counts as Launch.
        val origin : Origin =
            if (supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment is SettingsPreferenceFragment)
                Origin.Settings
            else
                Origin.Launch

        val closeData = ImpalaConsentAnalytics.generateCloseData(
            consentDetails = ConsentDetails(
                regulation = initialPrivacyRegulation,
                origin = origin,
                flow = Flow.hybridpage,
                runCounter = RunCounter.convertRunCount(preferences.getLong("LAUNCH_COUNTER", 1).toInt()),
                privacyPopupCounter = preferences.getLong("PRIVACYPOPUP_COUNTER", 1).toInt()
            ),
            purposeNotice = false,
            legalNotice = false,
            privacyNotice = false,
            performanceCookies = false,
            personalisationCookies = true,
            advertisingCookies = false
        )
        // Silently skipped when consentAnalytics is null.
        PrivacyManager.getConsentAnalytics()?.dialogClose(closeData)?.execute()
    }
}
