/*
 * Posts local notifications through the system NotificationManager. One method builds a plain
 * notification that opens a given activity when tapped. The other registers a fixed test channel
 * with a custom sound and posts a styled big-text notification on it. Neither method keeps state,
 * so they can be called in any order.
 */
package com.cysanor.framework.core.general

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.cysanor.framework.R

import java.util.Objects

object NotificationStation{

    const val TAG = "NotificationStation"

    fun createNotification(context:Context, notificationId:Int, title:String?, message:String?, imageId:Int, activityClass:Class<*>?){
        val i = Intent(context, activityClass)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // and overwrite its extras with this intent's.
        val pi = PendingIntent.getActivity(context,
                0, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat
                .Builder(context)
                .setSmallIcon(imageId)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pi)
        val notification = builder.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(notificationId, notification)
    }

    fun createTestNotification(context: Context, packageName: String?, soundUri: Uri?){
        val testChannelId = "82939839238292"
        if(TextUtils.isEmpty(testChannelId))
            return

        val builder = NotificationCompat
            .Builder(context, testChannelId)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.weathericon)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setColor(Color.parseColor("#0080ed"))
            .setColorized(true)
            .setContentTitle("Test")
            .setContentText("Test")
        // with returns its last expression; setSummaryText returns the style itself, so bigStyle
        // is the configured style.
        val bigStyle =  with(NotificationCompat.BigTextStyle()) {
            bigText("This is a test")
            setBigContentTitle("Test Notification")
            setSummaryText("By The Test App")
        }
        builder.setStyle(bigStyle)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mChannel = NotificationChannel(testChannelId, "Test Notifications", NotificationManager.IMPORTANCE_DEFAULT)
        // When soundUri is null, the sound falls back to a bundled raw resource.
        mChannel.setSound(soundUri ?: Uri.parse("android.resource://app.example/raw/notification_sound"), AudioAttributes.Builder().setUsage(
            AudioAttributes.USAGE_NOTIFICATION_EVENT).build())

        builder.setSound(soundUri ?: Uri.parse("android.resource://app.example/raw/notification_sound"), AudioManager.STREAM_NOTIFICATION)
        // Once a channel exists, creating it again with the same id does not change its sound, so
        // the first call's sound stays.
        notificationManager.createNotificationChannel(mChannel)
        // The id is the hash of a constant string, so repeated calls replace the same
        // notification.
        notificationManager.notify(Objects.hash(testChannelId), builder.build())
    }
}
