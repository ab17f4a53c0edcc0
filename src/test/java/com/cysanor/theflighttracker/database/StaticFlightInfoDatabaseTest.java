/*
 * Opens StaticFlightInfoDatabase and follows one airport's keys across its DAOs. The IATA code AMS
 * leads to the airport row, and that row's timezone id, own id and country id then find a timezone
 * name, two terminal maps, the hub of airline TLP and a country name. An aircraft is also looked
 * up by its id. The After method closes the instance and drops it, so the next getDatabase builds
 * a new one.
 */
package com.cysanor.theflighttracker.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.cysanor.theflighttracker.database.models.Airport;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reference data is seeded from assets/sqldump.sql when the database is first created. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StaticFlightInfoDatabaseTest {

    @After
    public void close() {
        // The database is closed before removeInstance drops it.
        StaticFlightInfoDatabase.Companion.getDatabase().close();
        StaticFlightInfoDatabase.Companion.removeInstance();
    }

    @Test
    public void seedsReferenceDataFromTheAsset() throws Exception {
        // Runs the DAO calls on a single-thread executor, and get() rethrows any failed assertion
        // to the test.
        StaticFlightInfoDatabase db = StaticFlightInfoDatabase.Companion.getDatabase(ApplicationProvider.<Application>getApplicationContext());
        // Room refuses queries on the main thread, so the lookups run on a worker as in the app.
        Executors.newSingleThreadExecutor().submit(() -> {
            Airport ams = db.airportDao().loadAirportWithIata("AMS");
            assertEquals("Amsterdam", ams.getCity());
            // The airport's timezone id leads to a timezone row with the zone name.
            assertEquals("Europe/Amsterdam", db.timezoneDao().loadTimezoneStringWithId(ams.getTimezone_id()).getName());
            assertEquals(2, db.terminalMapDao().loadTerminalMapForAirportId(ams.getId()).size());
            // "TLP" is the airline's ICAO code, and the lookup accepts either IATA or ICAO.
            assertEquals(ams.getId(), db.airlineDao().loadAirlineWithIataOrIcao("TLP").getHub_airport_id());
            assertEquals("Netherlands", db.countryDao().getCountryById(ams.getCountry_id()).getName());
            assertEquals("Airbus A320", db.aircraftDao().loadAircraftWithId("A320").getName());
            return null;
        }).get();
    }
}
