/*
 * Each regulation names the preference key that holds its boolean consent answer.
 */
package com.cysanor.privacy

enum class Regulation(val consentKey: String) {
    GDPR("gdpr_iab_consent_ads"),
    CCPA("ccpa_consent_ads")
}
