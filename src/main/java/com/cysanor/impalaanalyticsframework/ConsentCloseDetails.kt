/*
 * Request body for the dialog-close log. @JsonUnwrapped makes Jackson write the consent detail
 * fields flat, beside the choice and outcome booleans.
 */
package com.cysanor.impalaanalyticsframework

import com.fasterxml.jackson.annotation.JsonUnwrapped

@SuppressWarnings("unused")
class ConsentCloseDetails(
    @field:JsonUnwrapped
    val consentDetails: ConsentDetails,
    val personalizedAdsYes: Boolean,
    val nonPersonalizedAdsYes: Boolean,
    val analyticsYes: Boolean,
    val analyticsNo: Boolean,
    val upgraded: Boolean,
    val dismissed: Boolean,
)
