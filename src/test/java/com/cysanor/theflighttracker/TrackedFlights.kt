package com.cysanor.theflighttracker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import com.cysanor.TestServer
import com.cysanor.flightsframework.FlightsApi
import com.cysanor.theflighttracker.database.MyFlightsDatabase
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Flights of the replacement server tracked in the app's database; Room wants it off the main thread. */
object TrackedFlights {
    fun <T> db(block: (MyFlightsDatabaseV2) -> T): T = runBlocking(Dispatchers.IO) { block(MyFlightsDatabaseV2.getDatabase()) }

    /** The next test's App opens new ones in its own files. */
    fun close() {
        MyFlightsDatabaseV2.getDatabase().close()
        MyFlightsDatabaseV2.removeInstance()
        MyFlightsDatabase.getDatabase().close()
        MyFlightsDatabase.removeInstance()
    }

    /** This test's own databases, whatever an earlier test's work left open. */
    fun fresh(context: android.content.Context) {
        close()
        MyFlightsDatabaseV2.getDatabase(context)
        MyFlightsDatabase.getDatabase(context)
    }

    fun fetch(id: String) = runBlocking(Dispatchers.IO) { TestServer.server; FlightsApi.getFlightById(id)!!.data!! }

    fun track(vararg flights: FlightDTO): List<FlightDTO> = flights.toList().onEach { it.isBeingTracked = true }
        .also { list -> db { it.flightDao.insertOrReplaceFlights(list) } }

    fun track(vararg ids: String): List<FlightDTO> = track(*ids.map { FlightDTO.create(fetch(it)) }.toTypedArray())

    /** Lets the main looper run until [done] holds, for at most ten seconds. */
    fun idle(done: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }
}

/** The device's calendar provider as the tests' device has it: one calendar (id 7) and the events written to it. */
class FakeCalendarProvider : ContentProvider() {
    val events = linkedMapOf<Long, ContentValues>()
    var refused = false
    private var lastId = 0L

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { if (uri.pathSegments[0] == "calendars") addRow(arrayOf<Any>(7L, "me@example.org", "Travel", "me@example.org")) }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        if (refused) throw SecurityException("calendar permission refused")
        events[++lastId] = ContentValues(values)
        return ContentUris.withAppendedId(uri, lastId)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        if (events.containsKey(ContentUris.parseId(uri))) { events[ContentUris.parseId(uri)] = ContentValues(values); 1 } else 0

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = if (events.remove(ContentUris.parseId(uri)) != null) 1 else 0
}
