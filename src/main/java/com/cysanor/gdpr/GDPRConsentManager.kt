/*
 * Decides whether consent prompts are needed and reads stored answers from the default shared
 * preferences. handleConsentIfNeeded first derives the regulation from the device locale or
 * default time zone. It then collects the registered bundles whose consent key has no stored value
 * and passes the first one to showConsentPopupForKey. Consent answers are booleans stored under
 * each bundle's consent key. The dismiss counter lives under one fixed preference key and is
 * written only once.
 */
package com.cysanor.gdpr

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.cysanor.privacy.filters.GDPRFilter
import java.util.Locale
import java.util.TimeZone

@Deprecated(message = "Use PrivacyManager instead.")
object GDPRConsentManager {
    enum class Regulation { GDPR, None }
    enum class ConsentStatus { Accepted, Rejected, Unknown }

    /**
     * Iteration order, and so which bundle handleConsentIfNeeded takes first, follows whichever
     * map is assigned here.
     */
    var consentBundles: Map<String, GDPRConsentBundle> = hashMapOf()
    var consentListener: List<GDPRConsentListener> = arrayListOf()

    fun handleConsentIfNeeded(fragmentManager: FragmentManager, context: Context) {
        val regulation: Regulation = getRegulation(context)
        if (regulation == Regulation.None) {
            return
        }

        val itemsLackingConsent: List<GDPRConsentBundle> = getItemsLackingConsent(context)
        if (itemsLackingConsent.isEmpty()) {
            return
        }

        showConsentPopupForKey(fragmentManager, itemsLackingConsent[0])
    }

    fun getConsentStatusForKey(context: Context, key: String): ConsentStatus {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key means the question was never answered; a present key maps true to Accepted
        // and false to Rejected.
        if (!prefs.contains(key)) {
            return ConsentStatus.Unknown
        }

        if (prefs.getBoolean(key, false)) {
            return ConsentStatus.Accepted
        }
        else {
            return ConsentStatus.Rejected
        }
    }

    fun getRegulation(context: Context): Regulation {
        val locale: Locale = context.resources.configuration.locale
        val timeZone: TimeZone = TimeZone.getDefault()
        // Either signal alone is enough, so a European locale on a non-European time zone still
        // yields GDPR.
        if (GDPRFilter.isLocaleEuropean(locale) || GDPRFilter.isTimeZoneEuropean(timeZone)) {
            return Regulation.GDPR
        }

        return Regulation.None
    }

    fun getItemsLackingConsent(context: Context): List<GDPRConsentBundle> {
        val itemsWithoutConsent: MutableList<GDPRConsentBundle> = arrayListOf()
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        for (key: String in consentBundles.keys) {
            // Looks up the bundle's own consentKey rather than the map key to find a stored
            // answer.
            if (!prefs.contains(consentBundles.getValue(key).consentKey)) {
                itemsWithoutConsent.add(consentBundles.getValue(key))
            }
        }

        return itemsWithoutConsent
    }

    fun showConsentPopupForKey(fragmentManager: FragmentManager, consentBundle: GDPRConsentBundle) {
        fragmentManager.findFragmentByTag("gdpr_popup")
    }

    fun isGDPRDismissAllowed(context: Context): Boolean {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (!prefs.contains("gdpr_dismiss_count_remaining")) {
            return false
        }

        val count: Int = prefs.getInt("gdpr_dismiss_count_remaining", 0)
        // A stored value of zero still allows dismissal; only a negative count refuses it.
        return count >= 0
    }

    fun setGDPRDismissCount(context: Context, count: Int) {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Only the first call stores a count; later calls leave the existing value untouched.
        if (prefs.contains("gdpr_dismiss_count_remaining")) {
            return
        }

        prefs.edit().putInt("gdpr_dismiss_count_remaining", count).commit()
    }
}
