package com.cysanor.theflighttracker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.cysanor.flightsframework.models.Airline;
import com.cysanor.flightsframework.models.Airport;
import com.cysanor.flightsframework.models.City;
import com.cysanor.flightsframework.models.Country;
import com.cysanor.flightsframework.models.Flight;
import com.cysanor.flightsframework.models.FlightStatus;
import com.cysanor.flightsframework.models.TimeStatus;
import com.cysanor.theflighttracker.database.models.Favorite;
import com.cysanor.theflighttracker.database.models.FavoriteType;
import com.cysanor.theflighttracker.database.models.TodoItem;
import com.cysanor.theflighttracker.database.v2.FlightDTO;
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2;
import com.cysanor.theflighttracker.database.v2.SearchModel;
import com.cysanor.theflighttracker.database.v2.dalV2.FlightV2Dao;
import com.cysanor.theflighttracker.shared.models.Trip;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live store, through the DAOs as the tracking, listing, favourite, trip and todo jobs call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFlightsDatabaseV2Test {
    /**
     * The instance opened before each test and closed after it.
     */
    private MyFlightsDatabaseV2 db;

    @Before
    public void open() {
        db = MyFlightsDatabaseV2.Companion.getDatabase(ApplicationProvider.<Application>getApplicationContext());
    }

    @After
    public void close() {
        // The database is closed before removeInstance drops it, so the next getDatabase opens a
        // new instance.
        db.close();
        MyFlightsDatabaseV2.Companion.removeInstance();
    }

    // Room refuses queries on the main thread, so each job runs on a worker as in the app.
    private static void onWorker(Callable<Void> job) throws Exception {
        // get() blocks until the job finishes and rethrows any assertion failure wrapped in an
        // ExecutionException, which fails the calling test.
        Executors.newSingleThreadExecutor().submit(job).get();
    }

    /**
     * The same airport is both origin and destination, and the arrival is two hours after the
     * given departure.
     */
    private static FlightDTO flight(String id, ZonedDateTime departure) {
        City city = new City(1, "Amsterdam", null, "Europe/Amsterdam", new Country("NL", "Netherlands"));
        Airport airport = new Airport("ap-ams", "AMS", "AMS", "EHAM", null, 1, city, "Amsterdam", null, null, 52.3, 4.7, 0, 1,
                null, null, null, null, null, null, null, null);
        Airline airline = new Airline("al-tlp", "T9", "T9", "TLP", 1, "Tulip Air", null, null, null, null, null, null, null, null, null, null);
        // FlightStatus.values()[0] takes the first constant of the enum, whatever it is.
        return FlightDTO.Companion.create(new Flight(id, FlightStatus.values()[0], TimeStatus.ON_TIME, TimeStatus.ON_TIME, 101, airline,
                airport, airport, null, departure, null, null, departure.plusHours(2), null, null, null, null, Collections.emptyList()));
    }

    // The cutoff is quoted like the stored times, as UpdateFlightsWorkerV2 and the alerts worker pass it.
    private static String cutoff(ZonedDateTime time) {
        // For example, a time of 09:00 at +01:00 on the first of March 2026 becomes
        // "2026-03-01T09:00:00+01:00" including the surrounding double quotes.
        return "\"" + DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time) + "\"";
    }

    @Test
    public void upcomingFlightsAndTheirNotifications() throws Exception {
        onWorker(() -> {
            ZonedDateTime now = ZonedDateTime.now();
            FlightV2Dao dao = db.getFlightDao();
            // The flights are inserted in the order later, old, soon.
            dao.insertOrReplaceFlights(Arrays.asList(flight("later", now.plusDays(2)), flight("old", now.minusDays(9)), flight("soon", now.plusHours(3))));
            // The cutoff is 96 hours before now. "old" departed 216 hours ago and is left out.
            // "soon" (in 3 hours) and "later" (in 48 hours) come back ordered by departure, not by
            // insert order.
            List<String> upcoming = dao.getMyFlightsFromDate(cutoff(now.minusHours(96))).stream().map(FlightDTO::getFlightId).collect(Collectors.toList());
            assertEquals(Arrays.asList("soon", "later"), upcoming);

            // The notification flag is stored per flight id.
            dao.setNotificationsForFlightId("later", true);
            assertTrue(dao.hasNotificationEnabled("later"));
            assertFalse(dao.hasNotificationEnabled("soon"));
            // Only flights with the flag set and a departure after the cutoff are listed.
            assertEquals(Collections.singletonList("later"), dao.flightIdsWithNotifications(cutoff(now.minusHours(96))));
            // Two of the three ids are stored, so the count is 2.
            assertEquals(2, dao.hasFlights(Arrays.asList("later", "soon", "never")));
            return null;
        });
    }

    @Test
    public void favouritesAreFoundAndRemovedByStoredIdAndType() throws Exception {
        onWorker(() -> {
            // An id of 0 lets the database assign one.
            db.getFavoritesDao().insertFavorite(new Favorite(0, "1001", FavoriteType.Airport));
            assertNotNull(db.getFavoritesDao().getFavById("1001", FavoriteType.Airport));
            // The same stored id with another type does not match.
            assertNull(db.getFavoritesDao().getFavById("1001", FavoriteType.Airline));
            assertEquals(1, db.getFavoritesDao().favCount(FavoriteType.Airport));
            // Deletes by stored id and type, not by the row id.
            db.getFavoritesDao().deleteFavorite("1001", FavoriteType.Airport);
            assertNull(db.getFavoritesDao().getFavById("1001", FavoriteType.Airport));
            return null;
        });
    }

    @Test
    public void tripsKeepTheirFlightIds() throws Exception {
        onWorker(() -> {
            Trip trip = new Trip("Lisbon");
            // The trip's flight id list is filled before the insert.
            trip.getFlightIds().addAll(Arrays.asList("fl-a", "fl-b"));
            db.getTripDao().insertTrip(trip);
            // Searching for one member id finds the trip that holds it.
            List<Trip> trips = db.getTripDao().getTripsWithFlightId("fl-b");
            assertEquals(1, trips.size());
            // The list comes back whole and in its original order.
            assertEquals(Arrays.asList("fl-a", "fl-b"), trips.get(0).getFlightIds());
            return null;
        });
    }

    @Test
    public void recentSearchesComeNewestFirst() throws Exception {
        onWorker(() -> {
            // Only the update date is set on each search.
            SearchModel older = new SearchModel();
            older.setUpdatedDate(Instant.parse("2026-01-01T10:00:00Z"));
            SearchModel newer = new SearchModel();
            newer.setUpdatedDate(Instant.parse("2026-02-01T10:00:00Z"));
            db.getRecentSearchesDao().insertRecentSearch(older);
            // insertRecentSearch returns the row id, which is used to find the February search in
            // the results.
            long newest = db.getRecentSearchesDao().insertRecentSearch(newer);
            // The February search comes before the January one.
            assertEquals(newest, db.getRecentSearchesDao().recentSearchesSortedByDateDescending().get(0).getId());
            // The list the search screen observes comes newest first too.
            List<SearchModel> observed = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> kotlinx.coroutines.flow.FlowKt.first(db.getRecentSearchesDao().recentSearchesSortedByDateDescendingFlow(), continuation));
            assertEquals(newest, observed.get(0).getId());
            return null;
        });
    }

    @Test
    public void aTodoListKeepsItsOrder() throws Exception {
        onWorker(() -> {
            for (String item : Arrays.asList("Passport", "Check in", "Boarding pass")) {
                // Each item has id 0, so every insert adds a new row.
                db.getTodoDao().insertTodo(new TodoItem(0L, "fl-a", item, false));
            }
            // The items come back in the order they were inserted.
            List<TodoItem> todos = db.getTodoDao().todosForFlightSequential("fl-a");
            assertEquals(Arrays.asList("Passport", "Check in", "Boarding pass"), todos.stream().map(TodoItem::getDescription).collect(Collectors.toList()));
            todos.get(1).setCompleted(true);
            // The update changes the row with the same id, so only the second item becomes
            // completed.
            db.getTodoDao().updateTodo(todos.get(1));
            assertEquals(Arrays.asList(false, true, false), db.getTodoDao().todosForFlightSequential("fl-a").stream().map(TodoItem::getCompleted).collect(Collectors.toList()));
            return null;
        });
    }
}
