/*
 * Saves the fragment's flightDTO to the database, then logs one analytics event to both the
 * Firebase instance and AnalyticsManager. The event depends on whether a note was written.
 */
package com.cysanor.theflighttracker.features.flightdetails

import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2

fun FlightDetailsV2Fragment.saveFlightNote() {
    MyFlightsDatabaseV2.getDatabase().flightDao.updateFlight(flightDTO)
    // A null or empty note logs "done_note_button_tap" instead of "note_saved".
    if (!flightDTO.note.isNullOrEmpty()) {
        val bundle = FAUtils.createBundle("Flight Details", "FlightDetailsV2Fragment")
        AnalyticsManager.firebaseInstance?.logEvent("note_saved", bundle)
        AnalyticsManager.logEvent("note_saved", bundle)
    } else {
        val bundle = FAUtils.createBundle("Flight Details", "FlightDetailsV2Fragment")
        AnalyticsManager.firebaseInstance?.logEvent("done_note_button_tap", bundle)
        AnalyticsManager.logEvent("done_note_button_tap", bundle)
    }
}
