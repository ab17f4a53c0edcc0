package com.cysanor.theflighttracker.features.boardingpass

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.cysanor.TestServer
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.TrackedFlights
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.flightdetails.FlightDetailsV2Fragment
import com.cysanor.theflighttracker.features.myflights.MyFlightsScreens.all
import com.cysanor.theflighttracker.features.onboarding.OnboardingFragment
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.camera.StandInCamera

/** The boarding-pass jobs as a user meets them: scan, attach, show and remove, with the stand-in camera. */
@RunWith(RobolectricTestRunner::class)
class BoardingPassJobsTest {

    /**
     * Touches TestServer.server before the first test, so whatever its first access sets up is
     * done before TrackedFlights.fetch or the app asks it for flights.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    /** Starts the app as a returning user, with [intent]'s extras and what [before] puts in its database. */
    private fun launch(intent: Intent = Intent(), before: () -> Unit = {}): MainActivity {
        StandInCamera.install()
        TrackedFlights.fresh(ApplicationProvider.getApplicationContext())
        before()
        // Both preferences are committed synchronously before the build, so the app starts as it
        // would for a returning user who has seen onboarding.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putBoolean(OnboardingFragment.ONBOARDING_SHOWN, true)
            .putBoolean("TRIGGER_SEARCH_BOARDINGPASS_01", false).commit()
        // The caller's intent may carry only extras. setClass points it at MainActivity, and
        // extras such as data with a flight id reach the activity as its launch intent.
        intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Each controller is kept so that close() can destroy it, including a second activity
        // launched within the same test.
        launched.add(controller)
        // A condition that never holds makes idleUntil spend its whole three seconds, letting
        // startup work finish before the activity is handed back.
        idleUntil(3) { false }
        return controller.get()
    }

    /**
     * Holds the controllers built by launch() in the current test, in launch order.
     * launched.last() is the one a test recreates.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** Closes the app, and with it the camera, whose frames would go on into the next tests. */
    @After
    fun close() {
        // Each activity is paused, stopped and destroyed in turn. The main looper is then idled so
        // the work posted by that teardown runs before the next test.
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.destination() = findNavController(R.id.fragment_container).currentDestination!!.id
    /** The highlights laid over the app's window. */
    private fun MainActivity.targets() = window.decorView.all().filterIsInstance<TapTargetView>()
    private fun MainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    /** The details screen, once the flight has loaded into its list. */
    private fun MainActivity.details(): FlightDetailsV2Fragment {
        idleUntil { (screen() as? FlightDetailsV2Fragment)?.adapter?.availableModules?.isNotEmpty() == true }
        return screen() as FlightDetailsV2Fragment
    }

    /** An image file holding [text] as a [format] code, as the stand-in camera's lens sees it. */
    private fun code(format: BarcodeFormat, text: String): File {
        // The 240 by 240 size is only a request. Pixels are copied using the matrix's own width
        // and height, because the writer can return another size for some formats.
        val matrix = MultiFormatWriter().encode(text, format, 240, 240)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        // Set modules become black pixels and all others become white.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        return File.createTempFile("code", ".png").also { ImageIO.write(image, "png", it); it.deleteOnExit() }
    }

    /** A one-leg pass for the server's flight [flightId], at [seat]. */
    private fun passFor(flightId: String, seat: String): String {
        val flight = TrackedFlights.fetch(flightId)
        // The pass carries the departure's day of the year, taken from the flight's scheduled
        // departure so the app can match it to that date.
        val day = flight.departureInfo().scheduledAt.dayOfYear
        // The airline code is padded to three characters, the flight number zero-padded to four
        // digits and the day to three, followed by compartment Y and then the seat. The layout
        // follows the one-leg text in BoardingPassTest.
        return "M1DESMARAIS/LUC       EABC123 %s%s%-3s%04d %03dY%s0025 100".format(flight.departureAirport.iata,
            flight.arrivalAirport.iata, flight.airline.iata, flight.flightNumber, day, seat)
    }

    /**
     * Returns null when the flight is not among the stored flights that myFlights() returns.
     */
    private fun storedFlight(flightId: String) = TrackedFlights.db { db -> db.flightDao.myFlights().firstOrNull { it.flightId == flightId } }

    /** Answers the permission request on screen, as the system's dialog would. */
    private fun MainActivity.answerPermissions(granted: Boolean) {
        // Under Robolectric a permission request appears as an activity started for result. Its
        // intent names the permissions, and the reply gives one result per name, either all
        // granted or all denied. Requests are taken oldest first, so successive calls answer them
        // in the order they were made.
        val request = shadowOf(this).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(this).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks the item called [title] from [popup]. */
    private fun click(popup: PopupMenu, title: Int) {
        // performItemAction needs the menu's internal MenuBuilder. The item is found by its title
        // in the current resources, and first() throws if no item has that title.
        val menu = popup.menu as com.android.internal.view.menu.MenuBuilder
        val wanted = ApplicationProvider.getApplicationContext<android.content.Context>().getString(title)
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == wanted }, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The barcode drawn on the pass, read back. */
    private fun drawnCode(pass: View): com.google.zxing.Result {
        // Copies the ImageView's bitmap into ARGB pixels, row by row with a stride equal to its
        // width, and decodes them. decode throws when no code is found.
        val bitmap = (pass.findViewById<ImageView>(R.id.boardingpass_image).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
    }

    @Test
    fun aPassScannedFromSearchIsStoredOnItsFlightAndShown() {
        val activity = launch()
        // The camera is granted before the scan button is clicked, so no request is made and the
        // button leads straight to the camera screen.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.scan_by_pass).performClick()
        idleUntil(2) { false }
        assertEquals(R.id.cameraFragment, activity.destination())

        // A QR code holding a plain URL is readable but is not a pass, so after two seconds the
        // camera screen must still be current.
        StandInCamera.image = code(BarcodeFormat.QR_CODE, "https://example.org/no-boarding-pass")
        idleUntil(2) { false }
        assertEquals("a code that is no boarding pass keeps the scanner scanning", R.id.cameraFragment, activity.destination())

        val text = passFor("fl-tlp305-t", "012A")
        StandInCamera.image = code(BarcodeFormat.AZTEC, text)
        idleUntil { (activity.screen() as? BoardingPassFragment)?.view != null }
        StandInCamera.image = null
        val pass = activity.screen()!!.requireView()
        assertEquals("T9 305", pass.findViewById<TextView>(R.id.flightCodeText).text.toString())
        assertEquals("012A", pass.findViewById<TextView>(R.id.boarding_pass_seat_value).text.toString())
        assertEquals("DESMARAIS/LUC", pass.findViewById<TextView>(R.id.boarding_pass_passenger_value).text.toString())
        // A scan from search both stores the raw pass on the flight and starts tracking that
        // flight.
        val stored = storedFlight("fl-tlp305-t")!!
        assertTrue(stored.isBeingTracked)
        assertEquals(text, stored.boardingPass!!.rawData)
        // The barcode bitmap is drawn after the screen appears, so it is awaited first. Decoding
        // it must give back the exact text and the format it was scanned in.
        idleUntil { pass.findViewById<ImageView>(R.id.boardingpass_image).drawable is BitmapDrawable }
        val drawn = drawnCode(pass)
        assertEquals(text, drawn.text)
        assertEquals(BarcodeFormat.AZTEC, drawn.barcodeFormat)

        // After a second of idling, closing the pass must have returned the app to search.
        pass.findViewById<View>(R.id.closeButton).performClick()
        idleUntil(1) { false }
        assertEquals("closing the pass goes back to search", R.id.searchFragment, activity.destination())
    }

    /** Scans [text] from the search tab's button, with the camera allowed. */
    private fun MainActivity.scan(text: String) {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        findViewById<View>(R.id.scan_by_pass).performClick()
        StandInCamera.image = code(BarcodeFormat.AZTEC, text)
        // Waits for either outcome: the pass screen, or the camera screen's flight-not-found
        // message. The caller checks which one came.
        idleUntil { (screen() as? BoardingPassFragment)?.view != null || (screen() as? CameraFragment)?.view
            ?.findViewById<TextView>(R.id.codescanner_description)?.text == getString(R.string.boardingpass_flight_not_found) }
        StandInCamera.image = null
    }

    @Test
    fun aPassForATrackedFlightGoesOnItAndOneForNoKnownFlightIsReported() {
        // The flight is tracked before the app starts, so the scan finds it among the user's
        // flights.
        val tracked = launch { TrackedFlights.track("fl-rhj12-t") }
        val text = passFor("fl-rhj12-t", "007D")
        tracked.scan(text)
        assertEquals(R.id.boardingPassFragment, tracked.destination())
        assertEquals(text, storedFlight("fl-rhj12-t")!!.boardingPass!!.rawData)
        // A count of one shows the pass was attached to the tracked flight and no second copy was
        // stored.
        assertEquals(1, TrackedFlights.db { it.flightDao.myFlightCount() })

        val unknown = launch()
        // Changing the flight-number field gives a pass that names no flight known here. The app
        // stays on the camera, stores nothing new, and leaves the first pass in place.
        unknown.scan(text.replace("R2 0012", "R2 0999"))
        assertEquals(R.id.cameraFragment, unknown.destination())
        assertEquals(1, TrackedFlights.db { it.flightDao.myFlightCount() })
        assertEquals(text, storedFlight("fl-rhj12-t")!!.boardingPass!!.rawData)

        // As the message asks, another code held up next in the same screen is scanned.
        StandInCamera.image = code(BarcodeFormat.AZTEC, passFor("fl-tlp305-t", "012A"))
        idleUntil { (unknown.screen() as? BoardingPassFragment)?.view != null }
        StandInCamera.image = null
        // The next code is taken as a fresh scan, so its flight ends up tracked.
        assertTrue(storedFlight("fl-tlp305-t")!!.isBeingTracked)
    }

    @Test
    fun aRefusedCameraIsExplainedThenSentToSettings() {
        val activity = launch()
        val packageManager = shadowOf(activity.packageManager)
        // Answers the request pending since the app started, so the next request taken is the one
        // the scan button makes.
        activity.answerPermissions(true)
        activity.findViewById<View>(R.id.scan_by_pass).performClick()
        // While a rationale is due, the denial brings a dialog asking to try again. Its positive
        // button, button1, leads to another request, and that is the one denied next.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.answerPermissions(false)
        val rationale = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.boardingpass_permission_denied_tryagain),
            rationale.findViewById<TextView>(android.R.id.message).text.toString())
        rationale.findViewById<Button>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With no rationale due, the second denial brings a dialog that offers the app's settings
        // screen instead.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        activity.answerPermissions(false)
        val settings = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.boardingpass_permission_denied_goto_settings),
            settings.findViewById<TextView>(android.R.id.message).text.toString())
        settings.findViewById<Button>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so every started intent is drained and the
        // settings action may be any of them. The app must also stay on search.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(Settings.ACTION_APPLICATION_DETAILS_SETTINGS in started)
        assertEquals(R.id.searchFragment, activity.destination())
    }

    @Test
    fun theTapTargetLeadsToAddingAPassFromTheDetails() {
        // The data extra carries a flight id, so the app opens that flight's details directly.
        val activity = launch(Intent().putExtra("data", "fl-agu7-t"))
        val details = activity.details()
        var target: TapTargetView? = null
        // Keeps the first tap target laid over the window. Two more idle seconds let it settle
        // before it is touched.
        idleUntil { activity.targets().firstOrNull().also { target = it } != null }
        idleUntil(2) { false }
        // The touch point is the centre of the menu button in the target view's own coordinates:
        // the button's screen position minus the target's, plus half the button's size.
        val button = IntArray(2).also { details.binding.menuButton.getLocationOnScreen(it) }
        val origin = IntArray(2).also { target!!.getLocationOnScreen(it) }
        val x = (button[0] - origin[0] + details.binding.menuButton.width / 2).toFloat()
        val y = (button[1] - origin[1] + details.binding.menuButton.height / 2).toFloat()
        // A down and then an up at the same point, ten milliseconds apart, make a tap on the
        // highlighted button. This marks the tutorial seen and leaves a popup menu to pick from.
        target!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        target!!.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        idleUntil(2) { false }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("BoardingPassTutorial", false))

        click(ShadowPopupMenu.getLatestPopupMenu(), R.string.boardingpass_add)
        assertEquals(R.id.cameraFragment, activity.destination())
        val text = passFor("fl-agu7-t", "003C")
        // This time the pass arrives as a PDF 417 code, through the add item in the details menu.
        StandInCamera.image = code(BarcodeFormat.PDF_417, text)
        idleUntil { (activity.screen() as? BoardingPassFragment)?.view != null }
        StandInCamera.image = null
        assertEquals("003C", activity.screen()!!.requireView().findViewById<TextView>(R.id.boarding_pass_seat_value).text.toString())
        // The pass is stored after the screen shows it, so the stored value is awaited separately.
        idleUntil { storedFlight("fl-agu7-t")?.boardingPass != null }
        assertEquals(text, storedFlight("fl-agu7-t")!!.boardingPass!!.rawData)
    }

    @Test
    fun turningThePhoneWhileTheTapTargetShowsKeepsTheDetailsAndMarksItSeen() {
        val activity = launch(Intent().putExtra("data", "fl-agu7-t"))
        idleUntil { activity.targets().isNotEmpty() }

        // recreate() rebuilds the activity as a rotation would. The new instance must show the
        // same details, have the tutorial recorded as seen, and show no tap target.
        val turned = launched.last().recreate().get()
        turned.details()
        idleUntil(2) { false }
        assertEquals(R.id.flightDetailsV2Fragment, turned.destination())
        assertTrue(PreferenceManager.getDefaultSharedPreferences(turned).getBoolean("BoardingPassTutorial", false))
        assertTrue(turned.targets().isEmpty())
    }

    @Test
    fun aPassRemovedFromTheDetailsComesBackWithUndo() {
        val text = passFor("fl-luw480-t", "021F")
        val activity = launch(Intent().putExtra("data", "fl-luw480-t")) {
            // The flight is stored together with its parsed pass before the app starts, so the
            // details list should include the pass module.
            TrackedFlights.track(FlightDTO.create(TrackedFlights.fetch("fl-luw480-t")).apply { boardingPass = Parser().parse(text) })
        }
        // The pass module appears in the list only once the stored pass has been read.
        idleUntil { (activity.screen() as? FlightDetailsV2Fragment)?.adapter?.availableModules?.contains(R.layout.flight_details_v2_boarding_pass) == true }
        val details = activity.screen() as FlightDetailsV2Fragment

        // Remove deletes the pass from storage, drops its module from the list, and offers undo in
        // a snackbar.
        details.binding.menuButton.performClick()
        click(ShadowPopupMenu.getLatestPopupMenu(), R.string.boardingpass_remove)
        idleUntil { storedFlight("fl-luw480-t")!!.boardingPass == null }
        assertNull(storedFlight("fl-luw480-t")!!.boardingPass)
        idleUntil { details.adapter?.availableModules?.contains(R.layout.flight_details_v2_boarding_pass) == false }
        assertFalse(details.adapter!!.availableModules.contains(R.layout.flight_details_v2_boarding_pass))
        // The snackbar's text and action share a parent, so the action is found through it.
        // Clicking the action must restore the same raw pass and bring the module back.
        val snackbar = details.requireView().findViewById<View>(R.id.snackbar_text).parent as View
        assertEquals(activity.getString(R.string.boardingpass_delete_confirmation),
            snackbar.findViewById<TextView>(R.id.snackbar_text).text.toString())

        snackbar.findViewById<View>(R.id.snackbar_action).performClick()
        idleUntil { storedFlight("fl-luw480-t")!!.boardingPass != null }
        assertEquals(text, storedFlight("fl-luw480-t")!!.boardingPass!!.rawData)
        idleUntil { details.adapter?.availableModules?.contains(R.layout.flight_details_v2_boarding_pass) == true }
        assertTrue("the pass is back on the details", details.adapter!!.availableModules.contains(R.layout.flight_details_v2_boarding_pass))
    }
}
