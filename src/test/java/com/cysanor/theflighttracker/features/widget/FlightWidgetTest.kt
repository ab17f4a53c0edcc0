/*
 * Drives the home-screen widget through a Robolectric shadow of AppWidgetManager: it binds a
 * widget id, sends the update broadcast the launcher would send, and reads the drawn RemoteViews
 * back by view id. Taps are replayed as the system handles them. The click fires a broadcast to
 * WidgetFlightUpdateReceiver, and the work that receiver enqueues is then run directly on a
 * WidgetFlightUpdateService. The tracked flight per widget lives in default shared preferences
 * under "appWidgetForId_<id>", and subscription state under "isSubscribed". Both decide what the
 * provider draws.
 */
package com.cysanor.theflighttracker.features.widget

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cysanor.TestServer
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.TrackedFlights
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.features.widget.services.WidgetFlightUpdateReceiver
import com.cysanor.theflighttracker.features.widget.services.WidgetFlightUpdateService
import com.cysanor.theflighttracker.features.widget.widgets.FlightDataWidgetProvider
import com.cysanor.theflighttracker.util.ViewHelper
import com.cysanor.theflighttracker.util.frameworkextensions.FlightStatusExtensions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widget, driven as the launcher, the alarm and the system drive it. */
@RunWith(RobolectricTestRunner::class)
class FlightWidgetTest {
    /**
     * Reading TestServer.server is enough to create the shared replacement server once, before any
     * test in the class calls it.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * These are getters, not stored values, so each access fetches from the current test's
     * application and its shadows.
     */
    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Each test starts from empty tracked-flight databases, which are closed again after it.
     */
    @Before fun freshDatabases() = TrackedFlights.fresh(app)
    @After fun closeTheDatabases() = TrackedFlights.close()

    /** A widget the launcher placed: it binds an id and sends the provider its first update. */
    private fun placeWidget(): Int {
        // Any id works, because the shadow manager accepts whatever id is bound. Every helper
        // below takes this same id back.
        val id = 17
        // Binding to FlightDataWidgetProvider is what lets getViewFor return the views that
        // provider draws for this id.
        widgets.bindAppWidgetId(id, ComponentName(app, FlightDataWidgetProvider::class.java))
        update(id)
        return id
    }

    private fun update(id: Int) {
        // This is an explicit broadcast to the provider, carrying the ids array as the platform's
        // update broadcast does. Only this one widget is redrawn.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, FlightDataWidgetProvider::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Lets the provider's asynchronous loading finish before callers read the views.
        TrackedFlights.idle()
    }

    /**
     * Yields "" rather than null when the widget, view or text is missing, so it can sit inside
     * idle conditions and equality checks.
     */
    private fun text(id: Int, view: Int) = widgets.getViewFor(id)?.findViewById<TextView>(view)?.text?.toString() ?: ""

    private fun assertShows(id: Int, flight: Flight) {
        // Waits until the redraw has reached the departure airport, because the provider fills the
        // views asynchronously. Only then are the remaining fields compared.
        TrackedFlights.idle { text(id, R.id.departureAirport) == flight.departureAirport.displayCode() }
        assertEquals(flight.departureAirport.displayCode(), text(id, R.id.departureAirport))
        assertEquals(flight.arrivalAirport.displayCode(), text(id, R.id.arrivalAirport))
        // The expected time is formatted with the app's own helper and the device's 24-hour
        // setting, so the check holds under either clock format.
        assertEquals(ViewHelper.getTimeTextView(flight.departureInfo().mostAccurateTime(), DateFormat.is24HourFormat(app)), text(id, R.id.departureTime))
        assertEquals(app.getString(FlightStatusExtensions.flightStatusToTextRes(flight.status)), text(id, R.id.flightStatus))
    }

    /** What a tap on a view of the widget sends, run as the system runs it: a broadcast, then the job it enqueues. */
    private fun tap(id: Int, view: Int) {
        // The click fires the view's pending intent. The broadcast it sends is the last one
        // addressed to WidgetFlightUpdateReceiver.
        widgets.getViewFor(id).findViewById<View>(view).performClick()
        TrackedFlights.idle()
        val sent = shadowOf(app).broadcastIntents.last { it.component?.className == WidgetFlightUpdateReceiver::class.java.name }
        runUpdateService(sent)
    }

    private fun runUpdateService(intent: Intent) {
        val service = Robolectric.buildService(WidgetFlightUpdateService::class.java).create().get()
        // onHandleWork is not accessible from the test, so it is called through reflection with
        // the tapped intent, as the job would receive it.
        WidgetFlightUpdateService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, intent)
        TrackedFlights.idle()
    }

    @Test
    fun aWidgetConfiguredForATrackedFlightDrawsItAndNextAndPreviousMoveBetweenFlights() {
        // The widget shows flight details only for subscribers; the unpaid test below covers the
        // opposite case.
        prefs.edit().putBoolean("isSubscribed", true).commit()
        // Two tracked flights, so next and previous have somewhere to go. The first row of the
        // configuration list is expected to be the first of these.
        val (first, second) = TrackedFlights.track("fl-tlp101-m", "fl-agu7-m").map { it.flight }
        val id = placeWidget()

        // Opens the configuration screen the way the launcher does, with the widget id as an
        // extra.
        val config = Robolectric.buildActivity(WidgetConfigurationActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()
        val list = config.get().findViewById<RecyclerView>(R.id.widget_config_flightlist)
        TrackedFlights.idle { list.childCount == 2 }
        list.getChildAt(0).performClick()
        // Picking a row finishes the activity. The launcher needs RESULT_OK and the same widget id
        // back, or it drops the widget.
        TrackedFlights.idle { config.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(config.get()).resultCode)
        assertEquals(id, shadowOf(config.get()).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertShows(id, first)
        // Configuring arms exactly one repeating alarm: every half hour, aimed at the update
        // receiver.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.interval)
        assertEquals(WidgetFlightUpdateReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        tap(id, R.id.nextFlightButton)
        // Moving on rewrites the per-widget preference; for id 17 the key is "appWidgetForId_17".
        assertEquals(second.id, prefs.getString("appWidgetForId_$id", null))
        assertShows(id, second)
        tap(id, R.id.prevFlightButton)
        assertShows(id, first)

        // The widget opens its flight in the app.
        widgets.getViewFor(id).findViewById<View>(R.id.widgetRootLayout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(first.id, opened.getStringExtra("data"))
        assertTrue(opened.getBooleanExtra("widgetClick", false))
    }

    @Test
    fun theAlarmsFullRefreshRedrawsEveryWidgetThroughTheProvider() {
        prefs.edit().putBoolean("isSubscribed", true).commit()
        val flight = TrackedFlights.track("fl-luw481-m").single().flight
        val id = placeWidget()
        // Assigns the flight straight into preferences, skipping the configuration screen.
        prefs.edit().putString("appWidgetForId_$id", flight.id).commit()

        // An intent with no extras, as the alarm sends it, takes the full-refresh path that
        // redraws every widget through the provider.
        runUpdateService(Intent(app, WidgetFlightUpdateReceiver::class.java))

        assertShows(id, flight)
    }

    @Test
    fun aBootReArmsTheHalfHourAlarmOnlyWhileWidgetsExist() {
        // With no widget placed, a boot broadcast must leave no alarm armed.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, com.cysanor.theflighttracker.features.widget.services.WidgetFlightBootReceiver::class.java))
        TrackedFlights.idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())

        placeWidget()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, com.cysanor.theflighttracker.features.widget.services.WidgetFlightBootReceiver::class.java))
        TrackedFlights.idle()
        // 1000 × 60 × 30 = 1,800,000 ms, the half-hour interval.
        assertEquals(1000L * 60 * 30, alarms.scheduledAlarms.single().interval)
    }

    @Test
    fun unpaidTheWidgetHidesTheFlightsDetailsAndOpensThePaywall() {
        // isSubscribed is never set here, so the freshly reset preferences read as not subscribed.
        val flight = TrackedFlights.track("fl-luw481-m").single().flight
        val id = placeWidget()
        prefs.edit().putString("appWidgetForId_$id", flight.id).commit()

        val config = Robolectric.buildActivity(WidgetConfigurationActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()
        // Instead of the flight list, the configuration screen shows its empty view carrying the
        // subscription-required text.
        TrackedFlights.idle { config.get().findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.widget_track_subscription_required), config.get().findViewById<TextView>(R.id.emptyViewText).text.toString())

        update(id)
        TrackedFlights.idle { text(id, R.id.departureAirport).isNotEmpty() }
        // INVISIBLE hides the time but keeps its space in the layout. The airports stay visible
        // and a subscribe container appears.
        assertEquals(View.INVISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.departureTime).visibility)
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.widgetSubscribeButtonContainer).visibility)

        widgets.getViewFor(id).findViewById<View>(R.id.widgetSubscribeButton).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertTrue(opened.getBooleanExtra("widgetSubscribeTrigger", false))
        // Launching MainActivity with the intent the button sent must bring up the fragment tagged
        // "Subscription".
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        TrackedFlights.idle { main.supportFragmentManager.findFragmentByTag("Subscription") != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag("Subscription"))
    }
}
