/*
 * Declares the Room database for flights, favorites, calendar events, searches, trips, to-do items
 * and layovers at schema version 3. One shared instance is built on first call to
 * getDatabase(context). The no-argument getDatabase only returns that instance, so the context
 * form must run first. removeInstance drops the reference so the next context call builds a new
 * database object.
 */
package com.cysanor.theflighttracker.database.v2

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cysanor.theflighttracker.database.dal.CalendarSyncDao
import com.cysanor.theflighttracker.database.dal.LayoverDao
import com.cysanor.theflighttracker.database.dal.TodoDao
import com.cysanor.theflighttracker.database.dal.TripsDao
import com.cysanor.theflighttracker.database.models.Favorite
import com.cysanor.theflighttracker.database.models.Layover
import com.cysanor.theflighttracker.database.models.TodoItem
import com.cysanor.theflighttracker.database.v2.dalV2.FavoriteDao
import com.cysanor.theflighttracker.database.v2.dalV2.FlightV2Dao
import com.cysanor.theflighttracker.database.v2.dalV2.RecentSearchesDao
import com.cysanor.theflighttracker.shared.models.Trip
import com.cysanor.theflighttracker.util.CalendarEvent
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * Keep exportSchema true, because Room auto-migrations from 2 to 3 need the exported schema files;
 * TripsTravelerMigration is the spec for that step.
 */
@Database( version = 3, autoMigrations = [AutoMigration(from = 2, to = 3, spec = TripsTravelerMigration::class)], exportSchema = true,
    entities = [
        FlightDTO::class, Favorite::class, CalendarEvent::class,
        SearchModel::class, Trip::class, TodoItem::class, Layover::class
    ]
)
abstract class MyFlightsDatabaseV2: RoomDatabase() {

    abstract val flightDao: FlightV2Dao
    abstract val favoritesDao: FavoriteDao
    abstract val recentSearchesDao: RecentSearchesDao
    abstract val todoDao: TodoDao
    abstract val layoverDao: LayoverDao
    abstract val calendarEventDao: CalendarSyncDao
    abstract val tripDao: TripsDao

    companion object {

        /**
         * Splits on an underscore or a pipe, e.g. "A_B|C" gives A, B, C.
         */
        val splitPattern = Pattern.compile("_|\\|")
        /**
         * Matches four or five letter-or-digit runs, each optionally ending in an underscore;
         * since a run may be one character, "ABCD" also matches.
         */
        val pattern = Pattern.compile("(([a-zA-Z0-9]+_?){4,5})")

        /**
         * Volatile lets the unsynchronized getDatabase() and removeInstance() see the write made
         * under the lock.
         */
        @Volatile
        private var instance: MyFlightsDatabaseV2? = null

        /**
         * Created on first use; the query callback runs on this single background thread.
         */
        private val queryExecutor by lazy { Executors.newSingleThreadExecutor() }

        /**
         * Synchronized makes the null check and build atomic, so concurrent first callers share
         * one instance.
         */
        @Synchronized
        fun getDatabase(context: Context): MyFlightsDatabaseV2 {

            if (instance == null) {

                // The query callback body is empty, so reported queries are ignored.
                instance = Room.databaseBuilder(context, MyFlightsDatabaseV2::class.java, "myflightsV2").setQueryCallback({ sqlQuery, bindArgs ->

                }, queryExecutor).build()
            }

            return instance!!
        }

        fun getDatabase(): MyFlightsDatabaseV2 {

            // Throws until the context overload has built the instance, and again after
            // removeInstance.
            if (instance == null) throw IllegalStateException("Must call getDatabase(Context context) at least once before calling getDatabase()!")
            return instance!!
        }

        fun removeInstance() {

            // Not synchronized; a later getDatabase(context) builds a fresh instance.
            instance = null
        }
    }
}
