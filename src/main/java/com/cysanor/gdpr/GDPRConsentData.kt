/*
 * Serializable holder for the texts and image reference that one consent page shows, plus its
 * consent key.
 */
package com.cysanor.gdpr

import java.io.Serializable

data class GDPRConsentData(
        var consentKey: String,
        var imageResource: String,
        var title: String,
        var body: String,
        var body2: String,
        var accept: String,
        var reject: String
) : Serializable
