/*
 * Either moves one widget to the next or previous flight, or asks the widget provider to redraw
 * every widget. When the intent carries a non-null "action" string, it reads the widget's stored
 * flight id from the "appWidgetForId_<id>" preference and loads the user's flights on an
 * AsyncHelper thread, waiting on a latch. It then picks the neighbouring flight with wrap-around,
 * stores its id and redraws that one widget. Without an action, it checks whether any widget has a
 * stored flight id and, if so, broadcasts ACTION_APPWIDGET_UPDATE so
 * FlightDataWidgetProvider.onUpdate does the drawing.
 */
package com.cysanor.theflighttracker.features.widget.services

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.JobIntentService

import com.cysanor.flightsframework.models.Flight
import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.widget.widgets.FlightDataWidgetProvider
import com.cysanor.theflighttracker.features.widget.widgets.WidgetHelper
import com.cysanor.theflighttracker.util.PrefMan

import java.util.TreeSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Updates the flight widgets, either all at once or by switching one widget to the next or
 * previous flight.
 */
class WidgetFlightUpdateService : JobIntentService {

    companion object {
        const val JOB_ID = 15342
    }

    constructor() : super()
    /**
     * The name argument is ignored; both constructors call the no-argument super constructor.
     */
    constructor(name: String): super()

    override fun onHandleWork(intent: Intent) {
        val prefs = PrefMan(applicationContext);
        // either do an overall update, or a next/prev flight based update.
        if(intent.extras!=null && intent.extras!!.containsKey("action") && intent.extras!!.getString("action")!=null) {

            val appWidgetId = intent.extras!!.getInt("appWidgetId")

            val widgetFlightId = prefs.getString("appWidgetForId_" + appWidgetId, "")
            val action = intent.extras!!.getString("action")

            // The AtomicReference carries the list from the AsyncHelper thread back to this one,
            // and the latch blocks this thread until it is set.
            val _flights = AtomicReference<List<Flight>?>()
            val latchForFlights = CountDownLatch(1)
            AsyncHelper.run {
                _flights.set(MyFlightsDatabaseV2.getDatabase().flightDao.myFlights().map { it.flight })
                latchForFlights.countDown()
            }
            try {
                latchForFlights.await()
            } catch (e: InterruptedException) {
            }

            // An interrupted wait can leave the reference null, which is handled here the same as
            // an empty flight list.
            if (_flights.get()==null || _flights.get()!!.isEmpty()) {
                return
            }

            var flightIndex = -1


            // The id comparison ignores case, and the last match wins. When nothing matches,
            // including an empty stored id, the index stays -1 and is raised to 0 below.
            for(i in 0 until _flights.get()!!.size) {
                val flight = _flights.get()!![i]
                if(flight.id.equals(widgetFlightId, ignoreCase = true)) {
                    flightIndex = i
                }
            }
            if(flightIndex==-1) {
                flightIndex++
            }

            var nextFlight : Flight? = null
            if(action=="nextFlight") {
                // Wraps forward, for example with 3 flights: index 2 gives (2+1) % 3 = 0, the
                // first flight.
                var newIndex = (flightIndex+1) % _flights.get()!!.size
                nextFlight = _flights.get()!![newIndex]
                prefs.edit().putString("appWidgetForId_"+appWidgetId, nextFlight.id).commit()

            } else if(action=="prevFlight") {
                // Wraps backward, for example with 3 flights: index 0 gives -1, plus 3 gives 2,
                // the last flight.
                var newIndex = flightIndex - 1
                if(newIndex==-1) newIndex += _flights.get()!!.size
                nextFlight = _flights.get()!![newIndex]
                prefs.edit().putString("appWidgetForId_"+appWidgetId, nextFlight.id).commit()
            }


            // Only the "nextFlight" and "prevFlight" actions assign nextFlight before it is drawn
            // here.
            val appwidget = RemoteViews(applicationContext.packageName, R.layout.widget_layout_3)
            WidgetHelper.setupViewsForFlight(applicationContext, appWidgetId, appwidget, nextFlight!!)

            val manager = AppWidgetManager.getInstance(applicationContext)
            manager.updateAppWidget(appWidgetId, appwidget)

            return
        }

        val widgetManager = AppWidgetManager.getInstance(application)
        val componentName = ComponentName(application, FlightDataWidgetProvider::class.java)
        val appWidgetIds = widgetManager.getAppWidgetIds(componentName)

        // The TreeSet drops duplicate ids, though here it only decides whether any widget has a
        // flight to show.
        val flightIds = TreeSet<String>()

        // Collect the flight IDs assigned to the widgets
        for (appWidgetId in appWidgetIds) {
            val flightId = prefs.getString("appWidgetForId_" + appWidgetId, "")
            if (!TextUtils.isEmpty(flightId)) {
                flightIds.add(flightId!!)
            }
        }

        if (flightIds.isEmpty()) {
            // No saved flights, skip update
            return
        }

        val i = Intent(applicationContext, FlightDataWidgetProvider::class.java)
        i.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = widgetManager.getAppWidgetIds(ComponentName(application, FlightDataWidgetProvider::class.java))
        // Every widget id of the provider is sent, not only those with a stored flight, and
        // onUpdate skips the ones without one.
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(i)
    }
}
