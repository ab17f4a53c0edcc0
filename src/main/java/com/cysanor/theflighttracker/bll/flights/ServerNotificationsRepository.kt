/*
 * Queues a one-time background job of SetAlertsForFlightsWorkerV2 that waits for a network
 * connection and gets a flight id plus the enabled and clearOthers flags as input data.
 */
package com.cysanor.theflighttracker.bll.flights

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cysanor.theflighttracker.jobs.SetAlertsForFlightsWorkerV2

object ServerNotificationsRepository {

    /**
     * Sends a null flightId with both flags set to true.
     */
    fun scheduleAlertWork() {
        scheduleAlertWork(null, true, true)
    }

    /**
     * The annotation creates a two-argument overload for Java callers, in which clearOthers is
     * false.
     */
    @JvmOverloads
    fun scheduleAlertWork(flightId: String?, enabled: Boolean, clearOthers: Boolean = false) {
        val data = Data.Builder()
                    .putString("flightId", flightId)
                    .putBoolean("enabled", enabled)
                    .putBoolean("clearOthers", clearOthers)
                    .build()

        val request = OneTimeWorkRequest.Builder(SetAlertsForFlightsWorkerV2::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(data)
            .build()

        // Each call adds a new, separate request; earlier requests in the queue are not replaced
        // or merged.
        WorkManager.getInstance().enqueue(request)
    }
}
