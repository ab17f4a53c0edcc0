/*
 * Draws the flight widgets and cleans up their state. onUpdate works on an IO coroutine while
 * goAsync keeps the broadcast alive. For each widget, the first update only sets the
 * "appWidgetId_<id>" flag, and later updates load the widget's stored flight from the database and
 * draw it with WidgetHelper. onDeleted removes both per-widget preference keys, and onDisabled
 * cancels the repeating alarm aimed at WidgetFlightUpdateReceiver.
 */
package com.cysanor.theflighttracker.features.widget.widgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.widget.RemoteViews

import com.cysanor.flightsframework.models.Flight
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.widget.services.WidgetFlightUpdateReceiver

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of App Widget functionality.
 */
class FlightDataWidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // There may be multiple widgets active, so update all of them
        val sizeAppWidgetIds = appWidgetIds.size
        MyFlightsDatabaseV2.getDatabase(context)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flights and their airports are looked up off the main thread; the broadcast is kept
        // alive until every widget is drawn.
        val pendingResult = goAsync()
        // The loop runs off the main thread, and pendingResult.finish() at its end releases the
        // broadcast once every widget has been handled.
        CoroutineScope(Dispatchers.IO).launch {
        for (i in 0 until sizeAppWidgetIds) {

            val appWidgetId = appWidgetIds[i]

            // A widget without the flag is skipped once and flagged. For example, a new widget 7
            // gets appWidgetId_7 = true on its first update and is drawn from the second one on.
            if(!prefs.getBoolean("appWidgetId_" + appWidgetId, false)) {
                prefs.edit().putBoolean("appWidgetId_" + appWidgetId, true).commit()
                continue
            }

            val widgetFlightId = prefs.getString("appWidgetForId_" + appWidgetId, "")

            // A widget with no stored flight id is left as it was.
            if (!TextUtils.isEmpty(widgetFlightId)) {

                val _flight = AtomicReference<Flight?>()
                // Even though this already runs on an IO thread, the lookup goes through
                // AsyncHelper, and the latch makes this loop wait for each flight in turn.
                val latchForFlight = CountDownLatch(1)
                AsyncHelper.run({
                    _flight.set(MyFlightsDatabaseV2.getDatabase(context).flightDao.getMyFlight(widgetFlightId!!)?.flight)
                    latchForFlight.countDown()
                })
                try {
                    latchForFlight.await()
                } catch (e: InterruptedException) {
                }

                val appwidget = RemoteViews(context.packageName, R.layout.widget_layout_3)
                // If the stored flight is no longer in the database, the widget is not redrawn.
                if(_flight.get()!=null) {
                    WidgetHelper.setupViewsForFlight(context, appWidgetId, appwidget, _flight.get()!!)
                    appWidgetManager.updateAppWidget(appWidgetId, appwidget)
                }
            }
        }
        pendingResult.finish()
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds);

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPrefs.edit()
        // Removing both keys means a widget that later gets the same id is treated as new again,
        // skipping its first update.
        for(id in appWidgetIds) {
            editor.remove("appWidgetId_$id")
            editor.remove("appWidgetForId_$id")
            editor.apply()
        }
    }

    override fun onEnabled(context: Context) {

        super.onEnabled(context);
    }

    /**
     * The PendingIntent is built with the same receiver, request code 0 and flags as in
     * WidgetFlightBootReceiver, so it matches the alarm scheduled there.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context);

        // Cancel all the alarms, stop updating
        val intent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context,
                WidgetFlightUpdateReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Both the PendingIntent itself and the alarm that holds it are cancelled.
        intent.cancel()
        alarmManager.cancel(intent)
    }
}
