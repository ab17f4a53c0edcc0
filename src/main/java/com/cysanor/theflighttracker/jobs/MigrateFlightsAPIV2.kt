/*
 * Background WorkManager job that loads the flights returned by myFlights() from the local
 * database, pairs each flight id with its scheduled departure time as hours and minutes,
 * serializes those pairs into one JSON body and sends it through MigrationApi.migrateFlights.
 */
package com.cysanor.theflighttracker.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cysanor.flightsframework.MigrationApi
import com.cysanor.flightsframework.models.FlightIdMigrationPostInfo
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.time.format.DateTimeFormatter

class MigrateFlightsAPIV2(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Uses a zero-padded 24-hour clock, so a 2:05 pm departure yields "14:05" and the date part is
     * dropped.
     */
    val timePattern: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    override suspend fun doWork(): Result {

        val flightDao = MyFlightsDatabase.getDatabase(applicationContext)
        val flightsList = flightDao.flightDao.myFlights()

        val postParams = arrayListOf<FlightIdMigrationPostInfo>()

        // Flights without a scheduled departure time are skipped
        flightsList.forEach {
            val date = it.departureInfo.scheduledTime?.date ?: return@forEach
            val timeStr = date.format(timePattern) ?: return@forEach

            val thePost = FlightIdMigrationPostInfo(
                it.flightId,
                timeStr,
            )
            postParams.add(thePost)
        }

        val theEncoder = Json.Default
        // The list is wrapped by hand in an object under "ids", giving { "ids":[...]}; with no
        // qualifying flights the body is { "ids":[]} and is still sent.
        val postBody = "{ \"ids\":" + theEncoder.encodeToString(
            ListSerializer(FlightIdMigrationPostInfo.serializer()),
            postParams
        ) + "}"

        // The response is not inspected; the job always reports success
        MigrationApi.migrateFlights(postBody)

        return Result.success()
    }
}
