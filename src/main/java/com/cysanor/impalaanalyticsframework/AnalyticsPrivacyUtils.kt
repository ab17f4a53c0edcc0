/*
 * Turns a privacy regulation name and a consent answer into the analytics settings flags to
 * enable: all flags with consent, none otherwise.
 */
package com.cysanor.impalaanalyticsframework

internal object AnalyticsPrivacyUtils {
    /**
     * Exact, case-sensitive match; null or unrecognised names give an empty set.
     */
    fun getFlagsForRegulation(privacyRegulation: String?, consent: Boolean): Set<AnalyticsManager.SettingsFlags> =
        when (privacyRegulation) {
            "GDPR" -> retrieveGDPRFlags(consent)
            "CCPA" -> retrieveCCPAFlags(consent)
            else -> setOf()
        }

    fun retrieveGDPRFlags(consent: Boolean = false) = mutableSetOf<AnalyticsManager.SettingsFlags>().apply {
        if (consent) addAll(AnalyticsManager.SettingsFlags.values())
    }

    fun retrieveCCPAFlags(consent: Boolean = false) = mutableSetOf<AnalyticsManager.SettingsFlags>().apply {
        if (consent) addAll(AnalyticsManager.SettingsFlags.values())
    }
}
