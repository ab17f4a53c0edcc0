package com.cysanor.theflighttracker.jobs

import android.content.Context

import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Writes the boolean input "value" under the preference "key" once its delay has passed (the
 * subscription popup uses it to show itself again later).
 */
class DelayedPrefsSetter(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        val key = inputData.getString("key") ?: return Result.failure()
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putBoolean(key, inputData.getBoolean("value", false))
            .apply()
        return Result.success()
    }
}
