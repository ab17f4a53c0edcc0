/*
 * Body for the dialog-event log: the consent details, flattened by Jackson, plus an event name.
 */
package com.cysanor.impalaanalyticsframework

import com.fasterxml.jackson.annotation.JsonUnwrapped

@SuppressWarnings("unused")
class ConsentEventDetails(
    @field:JsonUnwrapped
    val consentDetails: ConsentDetails,
    val event: String,
)
