/*
 * Opens the debug build's dev menu with a simulated shake, then checks that its boarding-pass
 * switch relaxes the route check. The test marks the app debuggable and allows overlays. It
 * registers a shadow accelerometer, launches a returning user and sends one strong sensor reading.
 * It then finds the DevMenu among the shadow window manager's views, lays it out and clicks its
 * only Button row. That stores a flag in DevStorage.hashMap, which BoardingPassFragment consults
 * when the pass's route differs from the flight's.
 */
package com.cysanor.theflighttracker.util.devmenu

import android.content.Context
import android.content.pm.ApplicationInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cysanor.TestServer
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.activities.launchReturningUser
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.boardingpass.BoardingPassFragment
import com.cysanor.theflighttracker.features.boardingpass.Parser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

/** The dev menu of a debug build: a shake opens it, and the boarding-pass check reads its switch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rAU")
class DevMenuTest {

    /**
     * Removes the shake listener and clears the stored switches, so the next test starts with
     * neither.
     */
    @After
    fun forget() {
        ShakeDetector.uninstall(App.app)
        DevStorage.hashMap.clear()
    }

    @Test
    fun aShakeOpensTheDevMenuAndItsSwitchLetsAPassOfAnotherRouteShowItsSeat() {
        // The dev menu belongs to debug builds, so the debuggable flag is set before launch.
        App.app.applicationInfo.flags = App.app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // The menu is added as a window through WindowManager, which requires the overlay
        // permission.
        ShadowSettings.setCanDrawOverlays(true)
        val sensors = App.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Without a registered accelerometer, the shake detector would have nothing to listen to.
        shadowOf(sensors).addSensor(accelerometer)
        val activity = launchReturningUser()

        // Waits out the detector's SHAKE_TIMEOUT before shaking, so the reading falls outside that
        // interval.
        Thread.sleep(ShakeDetector.SHAKE_TIMEOUT.toLong())
        // One reading of (30, 0, 9.8) m/s² has a magnitude of about 31.6, roughly 3.2 g.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 9.8f)).build())
        val windows = App.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val menu = Shadow.extract<ShadowWindowManagerImpl>(windows).views.filterIsInstance<DevMenu>().single()
        // Views in the shadow window manager are never laid out on their own, and a RecyclerView
        // creates its rows only during layout.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1000, 2000)
        val rows = (0 until menu.recyclerView.childCount).map { menu.recyclerView.getChildAt(it) }
        // The toggle is the only row that is a Button.
        val toggle = rows.filterIsInstance<Button>().single()
        assertEquals(activity.getString(R.string.devmenu_boardingpass_toggle), toggle.text)
        toggle.performClick()
        // Clicking it stores true under "override_boardingpass_check".
        assertEquals(true, DevStorage.hashMap["override_boardingpass_check"])

        // A pass for Amsterdam to Porto, shown with the flight from Amsterdam to Lisbon
        val flight = runBlocking { TestServer.server; FlightsApi.getFlightById("fl-tlp305-t")!!.data!! }
        val pass = Parser().parse("M1DESMARAIS/LUC       EABC123 AMSOPOTP 0305 326J012A0025 100")
        // The fragment gets the flight with the parsed pass attached, just as it reads it from its
        // "flightDTO" argument.
        val fragment = BoardingPassFragment.createInstance(bundleOf("flightDTO" to FlightDTO.create(flight).apply { boardingPass = pass }))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The condition never holds, so the wait runs its full length and lets the fragment finish
        // loading.
        idleUntil(1) { false }
        // With the switch on, the seat from the pass is shown even though its route differs from
        // the flight's.
        assertEquals("012A", fragment.requireView().findViewById<TextView>(R.id.boarding_pass_seat_value).text.toString())
    }
}
