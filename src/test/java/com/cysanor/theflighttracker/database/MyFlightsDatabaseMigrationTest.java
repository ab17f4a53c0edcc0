package com.cysanor.theflighttracker.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightV2;
import com.cysanor.theflighttracker.database.models.FlightNote;
import com.cysanor.theflighttracker.database.models.TodoItem;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A "myflights" store left at version 7 opens migrated to 11, and its flights, notes and trips read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFlightsDatabaseMigrationTest {
    // The version 7 tables: version 11 less CalendarEvent, FlightBoardingPass, compensation_claim,
    // flightnotification and TodoItems, which migrations 7 to 11 add.
    private static final String[] VERSION_7 = {
            "CREATE TABLE IF NOT EXISTS `my_flights` (`flightId` TEXT NOT NULL, `displayedFlightCode` TEXT NOT NULL, `flightCodes` TEXT NOT NULL, `flightStatus` TEXT NOT NULL, `aircraftId` TEXT, `tailNumber` TEXT, `departure_airportId` TEXT NOT NULL, `departure_flightTimeDelayCodes` TEXT, `departure_timeZoneOffset` TEXT NOT NULL, `departure_divertedAirportId` TEXT, `departure_scheduled_date` TEXT, `departure_scheduled_blockDate` TEXT, `departure_scheduled_eventDate` TEXT, `departure_scheduled_terminal` TEXT, `departure_scheduled_gate` TEXT, `departure_scheduled_baggageClaim` TEXT, `departure_scheduled_delay` INTEGER, `departure_estimated_date` TEXT, `departure_estimated_blockDate` TEXT, `departure_estimated_eventDate` TEXT, `departure_estimated_terminal` TEXT, `departure_estimated_gate` TEXT, `departure_estimated_baggageClaim` TEXT, `departure_estimated_delay` INTEGER, `departure_actual_date` TEXT, `departure_actual_blockDate` TEXT, `departure_actual_eventDate` TEXT, `departure_actual_terminal` TEXT, `departure_actual_gate` TEXT, `departure_actual_baggageClaim` TEXT, `departure_actual_delay` INTEGER, `arrival_airportId` TEXT NOT NULL, `arrival_flightTimeDelayCodes` TEXT, `arrival_timeZoneOffset` TEXT NOT NULL, `arrival_divertedAirportId` TEXT, `arrival_scheduled_date` TEXT, `arrival_scheduled_blockDate` TEXT, `arrival_scheduled_eventDate` TEXT, `arrival_scheduled_terminal` TEXT, `arrival_scheduled_gate` TEXT, `arrival_scheduled_baggageClaim` TEXT, `arrival_scheduled_delay` INTEGER, `arrival_estimated_date` TEXT, `arrival_estimated_blockDate` TEXT, `arrival_estimated_eventDate` TEXT, `arrival_estimated_terminal` TEXT, `arrival_estimated_gate` TEXT, `arrival_estimated_baggageClaim` TEXT, `arrival_estimated_delay` INTEGER, `arrival_actual_date` TEXT, `arrival_actual_blockDate` TEXT, `arrival_actual_eventDate` TEXT, `arrival_actual_terminal` TEXT, `arrival_actual_gate` TEXT, `arrival_actual_baggageClaim` TEXT, `arrival_actual_delay` INTEGER, PRIMARY KEY(`flightId`))",
            "CREATE TABLE IF NOT EXISTS `searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departureId` TEXT, `arrivalId` TEXT, `airlineCode` TEXT, `flightCodeAirlineCode` TEXT, `flightCodeNumber` INTEGER, `date` TEXT NOT NULL, `departing` INTEGER NOT NULL, `state` TEXT NOT NULL, `updatedDate` TEXT)",
            "CREATE TABLE IF NOT EXISTS `airport` (`id` TEXT NOT NULL, `iata` TEXT, `icao` TEXT, `code` TEXT, `name` TEXT, `short_name` TEXT, `latitude` REAL, `longitude` REAL, `elevation` REAL, `city` TEXT, `country_id` TEXT, `state_code` TEXT, `classification` INTEGER, `wikipedia` TEXT, `facebook` TEXT, `twitter` TEXT, `website` TEXT, `summary` TEXT, `weather_id` INTEGER, `timezone_id` INTEGER, `city_id` INTEGER, `gradientStyle` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `airline` (`id` TEXT NOT NULL, `iata` TEXT, `icao` TEXT, `code` TEXT, `name` TEXT, `summary` TEXT, `wikipedia` TEXT, `facebook` TEXT, `twitter` TEXT, `frequentflyer` TEXT, `website` TEXT, `logo` TEXT, `hub_airport_id` TEXT, `color` TEXT, `countryname` TEXT, `gradientStyle` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripName` TEXT NOT NULL, `flightIds` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `layover` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startFlight` TEXT NOT NULL, `endFlight` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `FlightNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flightId` TEXT NOT NULL, `note` TEXT NOT NULL)"
    };

    /**
     * Runs after each test and closes the instance before removeInstance drops it, so the next
     * test's getDatabase opens a new one.
     */
    @After
    public void close() {
        MyFlightsDatabase.Companion.getDatabase().close();
        MyFlightsDatabase.Companion.removeInstance();
        StaticFlightInfoDatabase.Companion.getDatabase().close();
        StaticFlightInfoDatabase.Companion.removeInstance();
    }

    @Test
    public void migratesVersion7To11KeepingTheFlights() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // An earlier test's app may have opened the databases in its own files.
        MyFlightsDatabase.Companion.removeInstance();
        StaticFlightInfoDatabase.Companion.removeInstance();
        // Writes the file the app opens under the name "myflights" directly, without Room, so Room
        // later finds an existing file at version 7 and does not create a new schema.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("myflights"), null);
        // Every statement is CREATE TABLE IF NOT EXISTS, so running them on a file that already
        // has these tables changes nothing.
        for (String sql : VERSION_7) old.execSQL(sql);
        // Only the listed columns are set and the rest stay null. The departure is scheduled at
        // 09:00 local time at +01:00, the arrival at 09:30 UTC, and the departure has only a
        // scheduled gate.
        old.execSQL("INSERT INTO my_flights (flightId, displayedFlightCode, flightCodes, flightStatus, aircraftId, departure_airportId, departure_timeZoneOffset, departure_scheduled_date, departure_scheduled_gate, arrival_airportId, arrival_timeZoneOffset, arrival_scheduled_date)"
                + " VALUES ('1001_1002_T9_101_20260301', '{\"a\":\"T9\",\"n\":101}', '[{\"a\":\"T9\",\"n\":101}]', 'Scheduled', 'null', '1001', 'UTC+01:00', '2026-03-01T09:00:00+01:00', 'D7', '1002', 'UTC', '2026-03-01T09:30Z')");
        old.execSQL("INSERT INTO FlightNotes (flightId, note) VALUES ('1001_1002_T9_101_20260301', 'Window seat')");
        old.execSQL("INSERT INTO Trip (tripName, flightIds) VALUES ('London', '1001_1002_T9_101_20260301')");
        // Room reads the file's user_version to decide which migrations to run. Setting it to 7
        // makes the file open as a version 7 store.
        old.setVersion(7);
        old.close();

        // The static reference database is opened before MyFlightsDatabase, as in the second test.
        StaticFlightInfoDatabase.Companion.getDatabase(app);
        MyFlightsDatabase db = MyFlightsDatabase.Companion.getDatabase(app);
        // Room refuses queries on the main thread, so the reads run on a worker as in the app.
        Executors.newSingleThreadExecutor().submit(() -> {
            List<FlightV2> flights = db.getFlightDao().myFlights();
            assertEquals(1, flights.size());
            FlightV2 flight = flights.get(0);
            // Only the scheduled gate was stored, and getMostAccurateGate returns it.
            assertEquals("D7", flight.getDepartureInfo().getMostAccurateGate());
            // "AMS" is not in the inserted row, so the display code for departure airport 1001
            // comes from the airport reference data.
            assertEquals("AMS", flight.getDepartureInfo().getDisplayCode());
            assertEquals(101, (int) flight.getDisplayedFlightCode().getFlightNumber());
            assertEquals("Window seat", flight.getNote().getNote());
            // A flight read from my_flights counts as tracked.
            assertEquals(true, flight.isBeingTracked());
            // hasFlights counts how many of the given ids are stored: one of the two ids exists,
            // so the result is 1.
            assertEquals(1, db.getFlightDao().hasFlights(Arrays.asList("1001_1002_T9_101_20260301", "other")));
            // The flight departs at 09:00 at +01:00 on the first of March. That is after the first
            // cutoff, midnight on the first, and before the second, midnight on the second, so the
            // results are 1 and 0.
            assertEquals(1, db.getFlightDao().getMyFlightsFromDate("2026-03-01T00:00:00+01:00").size());
            assertEquals(0, db.getFlightDao().getMyFlightsFromDate("2026-03-02T00:00:00+01:00").size());
            // A trip is found by any flight id kept in its flightIds text.
            assertEquals("London", db.getTripDao().getTripWithFlightId("1001_1002_T9_101_20260301").getTripName());
            assertEquals(0, db.getTodoDao().todosForFlightSequential("1001_1002_T9_101_20260301").size());
            return null;
        }).get();
    }

    @Test
    public void anInsertKeepsTheNoteStoredUnderItsIdAndAFlightsTodosComeAll() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Clears any cached instances so the databases open new for this test.
        MyFlightsDatabase.Companion.removeInstance();
        StaticFlightInfoDatabase.Companion.removeInstance();
        StaticFlightInfoDatabase.Companion.getDatabase(app);
        MyFlightsDatabase db = MyFlightsDatabase.Companion.getDatabase(app);
        // An assertion that fails on the worker comes back through get() wrapped in an
        // ExecutionException, so a failing check still fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            // An id of 0 lets the database assign one, and insertNote returns the new row id.
            long id = db.getNoteDao().insertNote(new FlightNote(0, "f1", "Window seat"));
            // Inserting a second note with the existing id returns -1, which Room's insert gives
            // when the row is not inserted, so the first note is kept.
            assertEquals(-1, db.getNoteDao().insertNote(new FlightNote(id, "f1", "Aisle seat")));
            assertEquals("Window seat", db.getNoteDao().noteForFlightSequential("f1").getNote());
            db.getTodoDao().insertTodo(new TodoItem(0, "f1", "Passport", false));
            db.getTodoDao().insertTodo(new TodoItem(0, "f1", "Charger", true));
            // Calls the suspending Flow.first from Java by passing the coroutine's continuation
            // into runBlocking, which waits for the flow's first list.
            List<TodoItem> todos = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(db.getTodoDao().todosForFlightsFlow("f1"), continuation));
            assertEquals(2, todos.size());
            return null;
        }).get();
    }
}
