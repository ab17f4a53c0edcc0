/*
 * Handles incoming push data messages. The value of the first data entry is parsed as JSON. When
 * the message carries a flight id and the user is subscribed, the service posts a high-importance
 * notification that opens MainActivity with that id. At the same time, it refreshes the flight's
 * stored JSON from the API in the background. A token refresh only reschedules the alert work.
 */
package com.cysanor.theflighttracker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.bll.flights.ServerNotificationsRepository
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Objects

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        try {
            // Only the value at index 0 of the data map is parsed, and any other entries are
            // ignored.
            val jsonMessage = remoteMessage.data as ArrayMap<String, String>
            if (!jsonMessage.isEmpty()) {
                // Malformed JSON throws JSONException here, which the catch at the end handles, so
                // no notification is shown.
                val notificationJsonBody = JSONObject(jsonMessage[jsonMessage.keyAt(0)])

                // optString yields an empty string when a key is absent.
                val body = notificationJsonBody.optString("message")

                var title = notificationJsonBody.optString("title")

                val notificationType = notificationJsonBody.optString("notification_type")

                val flightId = notificationJsonBody.optString("flight_id", "")

                // Messages without a flight id, or sent while there is no active subscription, are
                // dropped without any notification or data refresh.
                if (!TextUtils.isEmpty(flightId) && App.inAppPurchaseManagerNew.isSubbed()) {
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    val bundle = Bundle()

                    bundle.putString("data", flightId)
                    bundle.putString("notification_type", notificationType)

                    intent.putExtras(bundle)

                    // The request code comes from the flight id's hash, so each flight gets its
                    // own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing
                    // intent for the same flight.
                    val pendingIntent = PendingIntent.getActivity(this, flightId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)



                    // When the title is missing, "travel_reminder" selects the travel-reminder
                    // title, and any other type selects the flight-updated title.
                    if (title.isNullOrEmpty()) {
                        title = if (notificationType == "travel_reminder") {
                            getString(R.string.notification_title_travel_reminder)
                        } else {
                            getString(R.string.notification_title_flight_details_updated)
                        }
                    }

                    val notificationBuilder = NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setColor(Color.parseColor("#0080ed"))
                        .setColorized(true)
                        .setContentTitle(title)
                        .setContentText(body)

                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.bigText(body)
                    bigTextStyle.setBigContentTitle(title)

                    notificationBuilder.setStyle(bigTextStyle)
                    notificationBuilder.setContentIntent(pendingIntent)

                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The channel is recreated on every message. Creating a channel whose id
                    // already exists does not change its importance, and the channel must exist
                    // before notify is called.
                    val notificationChannel = NotificationChannel(
                        channelId,
                        getString(R.string.notification_channel_flight_updates),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationChannel.enableLights(true)
                    notificationChannel.enableVibration(true)

                    notificationManager.createNotificationChannel(notificationChannel)

                    // Update the data for this flight.
                    MainScope().launch(Dispatchers.IO) {
                        val response = FlightsApi.getFlightById(flightId)

                        if (response != null) {
                            val flight = response.data

                            if (flight != null) {
                                MyFlightsDatabaseV2.getDatabase(applicationContext).flightDao.updateFlight(flight.id, App.jacksonObjectMapper.writeValueAsString(flight))
                            }
                        }
                    }

                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
                    // Objects.hash(flightId) gives a stable id for each flight, so a later message
                    // for the same flight replaces its earlier notification.
                    notificationManager.notify(
                        Objects.hash(flightId),
                        notificationBuilder.build()
                    )
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The new token is not used here; only the alert work is rescheduled.
        ServerNotificationsRepository.scheduleAlertWork()
    }

    companion object {
        /**
         * The builder and the channel both use this id, so notifications land in the channel
         * created above.
         */
        val channelId = "FLIGHTPLUS_TRACKEDFLIGHTS"
    }
}
