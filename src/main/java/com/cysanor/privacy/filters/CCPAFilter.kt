/*
 * Decides whether CCPA applies to the app by checking the app locale's country against a region
 * list and the device's default time zone against a list of Pacific zone IDs. Both comparisons
 * ignore case. The filter applies only when both checks pass, and it reports Regulation.CCPA as
 * its regulation.
 */
package com.cysanor.privacy.filters

import android.content.Context
import com.cysanor.privacy.Regulation
import java.util.Locale
import java.util.TimeZone

object CCPAFilter: PrivacyFilter {
    private val includedCcpaTimeZoneIdentifiers = arrayOf(
        "America/Los_Angeles",
        "US/Pacific",
        "US/Pacific-New"
    )

    private val includedCcpaRegionCodes = arrayOf(
        "US"
    )

    /**
     * For example, a locale with country "US" returns true, and a locale with an empty country
     * returns false.
     */
    fun isLocaleCCPA(locale: Locale) : Boolean {
        val countryCode = locale.country

        for (regionCode in includedCcpaRegionCodes) {
            if (regionCode.equals(countryCode, true)) {
                return true
            }
        }
        return false
    }

    fun isTimeZoneCCPA(timeZone: TimeZone) : Boolean {
        val timeZoneID = timeZone.id

        for  (timeZoneIdentifiers in includedCcpaTimeZoneIdentifiers) {
            if (timeZoneIdentifiers.equals(timeZoneID, true)) {
                return true
            }
        }

        return false
    }

    override fun doesFilterApply(context : Context): Boolean {
        // The locale comes from the context's configuration, but the time zone is the device
        // default and does not depend on the context.
        val appLocale = context.resources.configuration.locale
        val timeZone = TimeZone.getDefault()

        // Both checks are required: a US locale with the device set to America/New_York returns
        // false.
        if (isLocaleCCPA(appLocale)) {
            if (isTimeZoneCCPA(timeZone)) {
                return true
            }
        }

        return false
    }

    override val regulation: Regulation
        get() = Regulation.CCPA

}
