/*
 * Writes a flight with its boarding pass removed to the flight DAO, then shows a snackbar on the
 * main thread whose undo action writes the saved pass back. The first update runs on the caller's
 * dispatcher. The undo runs later, on IO, in the fragment's lifecycleScope.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo
import com.cysanor.theflighttracker.shared.view.CustomSnackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Clears the boarding pass of the flight and offers to restore [pass] from a snackbar.
 */
internal suspend fun FlightDetailsV2Fragment.removeBoardingPass(pass: MapBoardingPassInfo) {
    val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao
    // The fragment's own DTO is changed in place, so the fragment's copy also loses its boarding
    // pass.
    val flightDTO = this@removeBoardingPass.flightDTO
    flightDTO.boardingPass = null
    flightDao.updateFlight(flightDTO)
    // The snackbar is built from the fragment's view, so it is switched to Main.
    withContext(Dispatchers.Main) {
        CustomSnackbar
            .make(view as ViewGroup, 0)
            .setText(R.string.boardingpass_delete_confirmation)
            .setAction(R.string.dictionary_undo) {
                // Undo fires after this function has returned, so it starts its own coroutine,
                // which is cancelled with the fragment's lifecycle.
                lifecycleScope.launch(Dispatchers.IO) {
                    val undoDao = MyFlightsDatabaseV2.getDatabase().flightDao
                    // flightDTO is read again when undo is tapped, so the pass goes onto whatever
                    // object the fragment holds at that time.
                    val undoDTO = this@removeBoardingPass.flightDTO
                    undoDTO.boardingPass = pass
                    undoDao.updateFlight(undoDTO)
                }
            }
            .show()
    }
}
