/*
 * Holds the consent context shared by every consent log body: regulation, origin, flow, run-count
 * bucket and how many times consent was presented.
 */
package com.cysanor.impalaanalyticsframework

@SuppressWarnings("MemberVisibilityCanBePrivate")
open class ConsentDetails(
    val regulation: Regulation,
    val origin: Origin,
    val flow: Flow,
    val runCounter: RunCounter,
    val consentPresentedCounter: Int,
) {
    /**
     * Builds a new instance from the same five field values as the one passed in.
     */
    constructor(consentDetails: ConsentDetails) : this(
        consentDetails.regulation,
        consentDetails.origin,
        consentDetails.flow,
        consentDetails.runCounter,
        consentDetails.consentPresentedCounter,
    )
}
