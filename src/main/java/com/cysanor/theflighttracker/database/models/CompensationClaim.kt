/*
 * Records which compensation prompts were shown, clicked or claimed for one flight; only flightId
 * counts in equals and copy.
 */
package com.cysanor.theflighttracker.database.models

import java.io.Serializable

data class CompensationClaim(
    var flightId: String,
) : Serializable {
    var notificationShown: Boolean = false
    var notificationClicked: Boolean = false
    var popupShown: Boolean = false
    var popupClicked: Boolean = false
    var flightDetailsSeen: Boolean = false
    var flightDetailsDismissed: Int = 0
    var compensationClaimed: Boolean = false

    /**
     * Dismissal count 2 gives true, 3 gives false.
     */
    fun showCompensation(): Boolean {
        return flightDetailsDismissed < 3
    }
}
