package com.cysanor.theflighttracker.features.widget.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.cysanor.theflighttracker.features.widget.widgets.FlightDataWidgetProvider

/**
 * A BroadcastReceiver for the BOOT_COMPLETED action, which is invoked after a device reboots,
 * and for the "app.boot.schedule" action.
 *
 *
 * This receiver sets a repeating alarm that invokes a different broadcast receiver every thirty
 * minutes to update the widgets, or cancels it when no widgets are active.
 */
class WidgetFlightBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        // Both the boot broadcast and "app.boot.schedule" run the same check, so sending the
        // latter re-decides the alarm from the current widget count.
        if (intent.action!!.equals(Intent.ACTION_BOOT_COMPLETED, ignoreCase = true) || intent.action!!.equals("app.boot.schedule", ignoreCase = true)) {
            val widgetManager = AppWidgetManager.getInstance(context.applicationContext)
            val componentName = ComponentName(context.applicationContext, FlightDataWidgetProvider::class.java)
            val appWidgetIds = widgetManager.getAppWidgetIds(componentName)
            val pendingReceiverIntent = Intent(context, WidgetFlightUpdateReceiver::class.java)
            // Request code 0 and the same target class make this match the PendingIntent built in
            // FlightDataWidgetProvider.onDisabled, so either side cancels the one alarm.
            val alarmPendingIntent =
                PendingIntent.getBroadcast(context, 0, pendingReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

            if (alarmManager != null) {
                // If there are widgets active, create our repeating alarm
                if (!(appWidgetIds.isEmpty())) {
                    // First fires immediately, then every 1000 * 60 * 30 = 1,800,000 ms;
                    // RTC_WAKEUP wakes the device for it.
                    alarmManager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),
                            1000 * 60 * 30.toLong(), //30 mins
                        alarmPendingIntent
                    )
                } else {
                    // No active widgets, cancel the alarm
                    alarmPendingIntent.cancel()
                    alarmManager.cancel(alarmPendingIntent)
                }
            }
        }
    }
}
