/*
 * Decides whether GDPR applies to this user from two device signals checked against fixed lists:
 * the country of the app's locale against region codes, and the default time zone against zone
 * ids. Each check is a linear, case-insensitive string match, and either one matching is enough
 * for the regulation to be GDPR.
 */
package com.cysanor.privacy.filters

import android.content.Context
import com.cysanor.privacy.Regulation
import java.util.Locale
import java.util.TimeZone

object GDPRFilter: PrivacyFilter {
    private val includedGdprTimeZoneIdentifiers = arrayOf(
        "Europe/Amsterdam", "Europe/Athens", "Europe/Berlin", "Europe/Bratislava", "Europe/Brussels",
        "Europe/Bucharest", "Europe/Budapest", "Europe/Busingen", "Europe/Copenhagen", "Europe/Dublin",
        "Europe/Helsinki", "Europe/Lisbon", "Europe/Ljubljana", "Europe/London", "Europe/Luxembourg",
        "Europe/Madrid", "Europe/Malta", "Europe/Mariehamn", "Europe/Nicosia", "Europe/Oslo",
        "Europe/Paris", "Europe/Prague", "Europe/Riga", "Europe/Rome", "Europe/Sofia",
        "Europe/Stockholm", "Europe/Tallinn", "Europe/Vaduz", "Europe/Vienna", "Europe/Vilnius",
        "Europe/Warsaw", "Europe/Zagreb", "Asia/Nicosia", "Atlantic/Azores", "Atlantic/Canary",
        "Atlantic/Madeira", "Atlantic/Reykjavik", "Africa/Ceuta"
    )

    // EU member states, the other EEA states (IS, LI, NO) and the UK.
    private val includedGdprRegionCodes = arrayOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
        "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        "IS", "LI", "NO", "GB"
    )

    /**
     * Only the country is read. A locale for German in Austria matches AT, while a locale whose
     * country is not listed gives false whatever its language.
     */
    fun isLocaleEuropean(locale: Locale) : Boolean {
        val countryCode = locale.country

        for (regionCode in includedGdprRegionCodes) {
            if (regionCode.equals(countryCode, true)) {
                return true
            }
        }
        return false
    }

    /**
     * The id must equal a listed id. Europe/Berlin matches, while UTC or an unlisted zone such as
     * Europe/Moscow gives false.
     */
    fun isTimeZoneEuropean(timeZone: TimeZone) : Boolean {
        val timeZoneID = timeZone.id

        for (timeZoneIdentifier in includedGdprTimeZoneIdentifiers) {
            if (timeZoneIdentifier.equals(timeZoneID, true)) {
                return true
            }
        }

        return false
    }

    /**
     * Either is enough: the app locale's country is in the EU/EEA/UK, or the device's default time
     * zone is one of theirs.
     */
    override fun doesFilterApply(context : Context): Boolean {
        val appLocale = context.resources.configuration.locale
        val timeZone = TimeZone.getDefault()

        return isLocaleEuropean(appLocale) || isTimeZoneEuropean(timeZone)
    }

    override val regulation: Regulation
        get() = Regulation.GDPR

}
