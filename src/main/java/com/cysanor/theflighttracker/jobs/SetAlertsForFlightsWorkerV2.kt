/*
 * Background job that registers this device's push token with the subscriptions server for flight
 * alerts. Without a network connection it asks to be retried. Otherwise it picks either the single
 * flight named in the input or every flight with notifications from the last 96 hours. It then
 * fetches the messaging token and posts one settings object built from the user's alert
 * preferences and locale.
 */
package com.cysanor.theflighttracker.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import com.cysanor.flightsframework.SubscriptionsApi
import com.cysanor.flightsframework.models.SubscriptionSettings
import com.cysanor.flightsframework.models.SubscriptionSettingsFlightId
import com.cysanor.flightsframework.models.SubscriptionType
import com.cysanor.networkingframework.network.NetworkManager
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.PrefMan
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SetAlertsForFlightsWorkerV2(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result {
    val context = applicationContext
    // Opened with the context first, so the no-argument getDatabase() calls below have an
    // instance.
    MyFlightsDatabaseV2.getDatabase(context = context)
    if ( !NetworkManager.isConnected(applicationContext) ) {
      return Result.retry()
    }

    // Get input data
    val flightId = inputData.getString("flightId")
    val enabled = inputData.getBoolean("enabled", true)
    val clearOthers = inputData.getBoolean("clearOthers", false)

    // Gather all flight ids with a notification
    val flightIds = if ( flightId != null ) {
      val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao
      // When enabling, a single flight is posted only while its notification is still enabled in the database.
      if ( enabled && !flightDao.hasNotificationEnabled(flightId) ) {
        // A disable request skips this check, so the flight is still posted, with its alerts
        // switched off.
        return Result.success()
      }
      listOf(flightId)
    } else {
      val now = ZonedDateTime.now()
      // The cutoff is 96 hours before now, formatted as an ISO date-time with offset and wrapped
      // in double quotes before being passed to the query.
      val dbDate = "\"" + dtf.format(now.minusHours(96)) + "\""
      val flightDao = MyFlightsDatabaseV2.getDatabase().flightDao
      flightDao.flightIdsWithNotifications(after = dbDate)
    }

    // Skip if no Tokens found (cloud messaging)
    val token = suspendCoroutine<String?> { continuation ->
      FirebaseMessaging
        .getInstance()
        .token
        .addOnCompleteListener {
          if (it.isSuccessful) {
            continuation.resume(it.result)
          } else {
            // A failed token request yields null, which ends the worker with failure rather than
            // retry.
            continuation.resume(null)
          }
        }
    } ?: return Result.failure()

    // Notification preferences
    val prefs = PrefMan(applicationContext)
    val travelReminders = prefs.getBoolean("pref_alert_travel_reminders", true)
    val statusAlerts = prefs.getBoolean("pref_alert_status", true)
    val language = Locale.getDefault().toLanguageTag()
    val is24HourFormat = DateUtils.is24HourFormat(applicationContext)
    // For example, a given flightId with enabled false makes this false, so both flags for that
    // flight are sent as false whatever the preferences are; a full sync keeps the preference
    // values.
    val flightAlertsOn = enabled || flightId == null

    // Create SubscriptionSettings
    val subscriptionSettings = SubscriptionSettings(
      "TFTA",
      false,
      language,
      !is24HourFormat,
      SubscriptionType.push,
      flightIds.map { SubscriptionSettingsFlightId(it, travelReminders && flightAlertsOn, statusAlerts && flightAlertsOn) }
    )

    // POST on server
    SubscriptionsApi.postSubscriptions(token, subscriptionSettings)

    return Result.success()
  }

  val dtf: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME


}
