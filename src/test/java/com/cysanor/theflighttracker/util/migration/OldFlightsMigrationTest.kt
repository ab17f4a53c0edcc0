/*
 * Checks the import of flights stored in a legacy centralCacheDB into My Flights. The test
 * serializes current model classes with Java serialization, then rewrites the class names inside
 * the byte stream to the legacy names in oldNames. It writes those bytes into the cache table
 * under "Flight_<id>" rows plus a "FLIGHTS_ALL" set of ids. The import is driven from the settings
 * banner or from MigrateOldWorker, and results are read from MyFlightsDatabaseV2. The last test
 * checks that CrSerializeUtility maps legacy names back to the local classes.
 */
package com.cysanor.theflighttracker.util.migration

import android.content.ContentValues
import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.cysanor.TestServer
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.framework.core.general.support.CrLimitLinkedList
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.idleUntil
import com.cysanor.theflighttracker.activities.launchReturningUser
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.jobs.MigrateOldWorker
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.time.ZoneId
import java.util.Date
import java.util.TreeSet

/** The flights that the previous app version kept in centralCacheDB, moved into My Flights. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rAU")
class OldFlightsMigrationTest {

    /**
     * Maps each local class name to the name written into legacy streams. The nested enum uses the
     * JVM binary name with "$".
     */
    private val oldNames = mapOf(
        Flight::class.java.name to "com.flistholding.flightplus.models.Flight",
        AdapterModel::class.java.name to "com.flistholding.flightplus.models.AdapterModel",
        CodeShare::class.java.name to "com.flistholding.flightplus.models.CodeShare",
        FlightBll.FlightStatus::class.java.name to "com.flistholding.flightplus.controllers.FlightBll\$FlightStatus",
        CrLimitLinkedList::class.java.name to "com.crunding.framework.core.general.support.CrLimitLinkedList",
    )

    /**
     * Reads and removes flights through the V2 flight DAO, where the import writes.
     */
    private val flights = MyFlightsDatabaseV2.getDatabase(App.app).flightDao

    /** WorkManager is one per process: this test's app gets its own. */
    @Before
    fun freshWorkManager() {
        // WorkManager.initialize fails if an instance already exists, so the delegate and the
        // static default instance are cleared first.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(App.app, App.app.workManagerConfiguration)
    }

    /**
     * Java serialization writes each class name as a two-byte big-endian length followed by the
     * name. The swap replaces that whole prefixed string, so the new length goes in along with the
     * new name.
     */
    private fun renamed(bytes: ByteArray, from: String, to: String): ByteArray {
        // For a 40-character name, the prefix is the bytes 0 and 40.
        fun utf(name: String) = String(byteArrayOf((name.length shr 8).toByte(), name.length.toByte()), Charsets.ISO_8859_1) + name
        // ISO-8859-1 maps every byte to one char and back, so all bytes outside the names survive
        // the round trip unchanged.
        return String(bytes, Charsets.ISO_8859_1).replace(utf(from), utf(to)).toByteArray(Charsets.ISO_8859_1)
    }

    /** [data] serialized as the old app wrote it, its classes under their old names. */
    private fun legacyBytes(data: Any): ByteArray = oldNames.entries.fold(
        ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(data) } }.toByteArray()
    ) { bytes, (now, old) -> renamed(bytes, now, old) }

    /** The old app's flight for the server's flight [id]. */
    private fun oldFlight(id: String, tripGuid: String?, note: String?): Flight {
        TestServer.server
        // The legacy flight is built from the server's flight, so the import can find it again.
        val f = runBlocking { FlightsApi.getFlightById(id)!!.data!! }
        // Times are taken in each airport city's zone, because the offsets below are derived from
        // them.
        val dep = f.scheduledDepartureAt.withZoneSameInstant(ZoneId.of(f.departureAirport.city.timezone))
        val arr = f.scheduledArrivalAt.withZoneSameInstant(ZoneId.of(f.arrivalAirport.city.timezone))
        return Flight().apply {
            // The legacy id joins airline, number, departure epoch seconds and both airports with
            // "_", in the form "T9_101_1700000000_AMS_LHR".
            flightId = listOf(f.airline.iata, f.flightNumber, dep.toEpochSecond(), f.departureAirport.iata, f.arrivalAirport.iata).joinToString("_")
            airlineId = f.airline.iata
            flightNumber = f.flightNumber.toString()
            departureAirportId = f.departureAirport.iata
            arrivalAirportId = f.arrivalAirport.iata
            departureDate = Date.from(dep.toInstant())
            // Actual times equal the scheduled ones.
            actualDepartureDate = departureDate
            arrivalDate = Date.from(arr.toInstant())
            actualArrivalDate = arrivalDate
            // Offsets in hours as floats: 3600 s gives 1.0, and 19800 s gives 5.5.
            departureTimeZoneOffset = dep.offset.totalSeconds / 3600f
            arrivalTimeZoneOffset = arr.offset.totalSeconds / 3600f
            codeShares = ArrayList()
            this.tripGuid = tripGuid
            notes = note
        }
    }

    /** The old cache as the old app left it: the list of flight ids, and each flight. */
    private fun placeOldCache(oldFlights: List<Flight>, rows: Map<String, ByteArray> = emptyMap()) {
        // Raw rows are listed in "FLIGHTS_ALL" by their ids without the "Flight_" prefix, so
        // unreadable rows are still offered to the import.
        val all = rows + oldFlights.associate { "Flight_" + it.flightId to legacyBytes(it) } +
            ("FLIGHTS_ALL" to legacyBytes(TreeSet(oldFlights.map { it.flightId } + rows.keys.map { it.removePrefix("Flight_") })))
        // Each entry becomes one row of the "cache" table, keyed by "cc_id" and holding its bytes
        // in "data".
        CrCentralCacheDatabase(App.app).writableDatabase.use { db ->
            all.forEach { (id, data) -> db.insert("cache", null, ContentValues().apply { put("cc_id", id); put("data", data) }) }
        }
    }

    private fun stored(vararg ids: String) = runBlocking(Dispatchers.IO) { flights.getMyFlights(ids.toList()) }

    @Test
    fun twoOldFlightsAndTheirTripEndInMyFlightsAfterTheSettingsBannersImport() {
        val trip = "5f0c2a9e-7d41-4b8e-a3c2-1e9b6d0f4a27"
        val out = oldFlight("fl-tlp101-t", trip, "Window seat, row 12")
        val back = oldFlight("fl-tlp102-t", trip, null)
        // Removes these flights from My Flights first, so their presence afterwards can only come
        // from the import.
        runBlocking(Dispatchers.IO) { flights.removeFlights(flights.getMyFlights(listOf("fl-tlp101-t", "fl-tlp102-t"))) }
        placeOldCache(listOf(out, back))

        val activity = launchReturningUser()
        // The launch prompt offers the same import; this user leaves it for the settings.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_settings
        idleUntil(1) { false }
        val settings = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
        settings.scrollToPreference("pref_import_oldflights")
        // The banner's button only exists once the preference has scrolled into view and been
        // bound.
        idleUntil(5) { activity.findViewById<Button>(R.id.button7) != null }
        activity.findViewById<Button>(R.id.button7).performClick()

        idleUntil(30) { ShadowToast.getTextOfLatestToast() != null }
        // The toast reports the number of flights moved, here 2.
        assertEquals(activity.getString(R.string.import_oldflights_toast_done, 2), ShadowToast.getTextOfLatestToast())
        val migrated = stored("fl-tlp101-t", "fl-tlp102-t").associateBy { it.flightId }
        assertEquals(setOf("fl-tlp101-t", "fl-tlp102-t"), migrated.keys)
        assertEquals("Window seat, row 12", migrated["fl-tlp101-t"]!!.note)
        val trips = MyFlightsDatabaseV2.getDatabase(App.app).tripDao
        // Both flights share one trip, which comes through under the same name and groups both new
        // ids.
        assertEquals(setOf("fl-tlp101-t", "fl-tlp102-t"), runBlocking(Dispatchers.IO) { trips.getTripWithTripName(trip) }!!.flightIds.toSet())
    }

    @Test
    fun aRowThatDoesNotConvertOrDoesNotReadIsLeftBehindAndTheRestMoves() {
        val good = oldFlight("fl-tlp305-t", null, null)
        // A flight number with a letter, such as "480A", cannot be converted.
        val badNumber = oldFlight("fl-luw480-t", null, null).apply { flightNumber = "480A" }
        runBlocking(Dispatchers.IO) { flights.removeFlights(flights.getMyFlights(listOf("fl-tlp305-t", "fl-luw480-t"))) }
        // Three bytes that cannot be deserialized, listed in "FLIGHTS_ALL" like any other row.
        placeOldCache(listOf(good, badNumber), mapOf("Flight_L4_481_0_LHR_LIS" to byteArrayOf(1, 2, 3)))

        val work = OneTimeWorkRequest.Builder(MigrateOldWorker::class.java).build()
        val workManager = WorkManager.getInstance(App.app)
        workManager.enqueue(work)
        idleUntil(30) { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }
        // The worker still succeeds despite the bad rows.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
        // Only the convertible flight is stored.
        assertEquals(listOf("fl-tlp305-t"), stored("fl-tlp305-t", "fl-luw480-t").map { it.flightId })
    }

    @Test
    fun theOldAppsClassesReadAsTheirLocalStandInsAndAnUnknownOneAsNothing() {
        val flight = Flight().apply {
            flightId = "T9_101_1700000000_AMS_LHR"
            flightStatusOnServer = FlightBll.FlightStatus.Landed
            codeShares = arrayListOf(CodeShare("G7", "4101"))
            notes = "Aisle"
        }
        val back = CrSerializeUtility.byteArrayToObject(legacyBytes(flight)) as Flight
        // The enum, the code share and the note all read back as local values; the code share
        // prints as "G7 4101".
        assertEquals(listOf("T9_101_1700000000_AMS_LHR", FlightBll.FlightStatus.Landed, "G7 4101", "Aisle"),
            listOf(back.flightId, back.flightStatusOnServer, back.codeShares.single().toString(), back.notes))
        val recents = CrLimitLinkedList<String>(5).apply { add("ap-ams"); add("ap-lhr") }
        // A legacy CrLimitLinkedList reads back as a list equal to the plain list of its items.
        assertEquals(listOf("ap-ams", "ap-lhr"), CrSerializeUtility.byteArrayToObject(legacyBytes(recents)))
        // Renaming the Flight class in the stream to a name with no local counterpart yields null
        // rather than an exception.
        assertNull(CrSerializeUtility.byteArrayToObject(renamed(legacyBytes(flight), oldNames.getValue(Flight::class.java.name), "com.flistholding.flightplus.models.Ticket")))
    }
}
