/*
 * Serializable pairing of a consent key and its state machine; both fields stay null until
 * assigned.
 */
package com.cysanor.gdpr

import java.io.Serializable

class GDPRConsentBundle : Serializable {
    var consentKey: String? = null
    var stateMachine: GDPRStateMachine? = null
}
