/*
 * Builds and caches the app's single Room database, named "myflights", and carries older files
 * through schema versions 2 to 11. Twelve abstract DAO accessors expose the tables, and callers
 * must run getDatabase(context) once before the no-argument getDatabase() can return the cached
 * object. Room chains the registered migrations in order, so a file at version 5 passes through
 * 5→6 and then every later step up to 10→11. Several steps rebuild a table by renaming it to
 * temp_*, creating the new layout, copying rows and dropping the temp table. Others only create
 * new tables. The 4→5 and 6→7 steps instead read rows into Kotlin, convert them and write them
 * back through ContentValues, with addAirportLocationInfo filling the prefixed airport columns.
 */
package com.cysanor.theflighttracker.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.AircraftId
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.FlightCodeV2
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LegacyFlightStatus
import com.cysanor.theflighttracker.database.dal.CalendarSyncDao
import com.cysanor.theflighttracker.database.dal.CompensationClaimDao
import com.cysanor.theflighttracker.database.dal.FavoriteAirlineDao
import com.cysanor.theflighttracker.database.dal.FavoriteAirportDao
import com.cysanor.theflighttracker.database.dal.FlightDao
import com.cysanor.theflighttracker.database.dal.FlightNotificationDao
import com.cysanor.theflighttracker.database.dal.LayoverDao
import com.cysanor.theflighttracker.database.dal.MapBoardingPassDao
import com.cysanor.theflighttracker.database.dal.NoteDao
import com.cysanor.theflighttracker.database.dal.RecentSearchesDao
import com.cysanor.theflighttracker.database.dal.TodoDao
import com.cysanor.theflighttracker.database.dal.TripsDao
import com.cysanor.theflighttracker.shared.models.Flight
import com.cysanor.theflighttracker.shared.models.FlightLocationInfo
import com.cysanor.theflighttracker.util.Converters
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.regex.Pattern

/**
 * Each DAO accessor below is abstract, and the object that Room.databaseBuilder returns in
 * getDatabase(context) supplies them, so every DAO is reached through that shared instance.
 */
abstract class MyFlightsDatabase : RoomDatabase() {
    abstract val flightDao: FlightDao
    abstract val recentSearchesDao: RecentSearchesDao
    abstract val favoriteAirline: FavoriteAirlineDao
    abstract val favoriteAirport: FavoriteAirportDao
    abstract val tripDao: TripsDao
    abstract val layoverDao: LayoverDao
    abstract val notificationDao: FlightNotificationDao
    abstract val noteDao: NoteDao
    abstract val mapBoardingPassInfoDao: MapBoardingPassDao
    abstract val calendarEventDao: CalendarSyncDao
    abstract val todoDao: TodoDao
    abstract val compensationClaimDao: CompensationClaimDao

    /**
     * The companion holds process-wide state: the cached instance, the two regex patterns and the
     * private migration objects. All of its property initializers run when the companion is first
     * used, so the migrations already exist when getDatabase(context) registers them, even though
     * they are declared after it.
     */
    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: MyFlightsDatabase? = null

        /**
         * Returns the cached database without building one, for callers that have no Context. It
         * throws IllegalStateException until getDatabase(context) has run, and again after
         * removeInstance has cleared the reference.
         */
        fun getDatabase(): MyFlightsDatabase {
            return instance
                ?: throw IllegalStateException("Must call getDatabase(Context context) at least once before calling getDatabase()!")
        }

        /**
         * Uses double-checked locking. The outer null test skips the lock once an instance exists,
         * and the inner test under synchronized(this) stops two threads that both saw null from
         * building two databases. Calls after the first ignore their context argument and return
         * the cached object.
         */
        fun getDatabase(context: Context): MyFlightsDatabase {
            if (instance == null) synchronized(this) {
                // Registers every step from 2→3 through 10→11 with no gaps, so any file at version
                // 2 or later can be brought up to date one step at a time. No path is registered
                // for a file below version 2.
                if (instance == null) instance = Room.databaseBuilder(
                    context,
                    MyFlightsDatabase::class.java, "myflights"
                )
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .addMigrations(MIGRATION_9_10)
                    .addMigrations(MIGRATION_10_11)
                    .build()
            }
            return instance!!
        }

        /**
         * Only sets the cached reference back to null and does nothing else to the database
         * object. After this, getDatabase() throws until the next getDatabase(context) builds a
         * fresh instance.
         */
        fun removeInstance() {
            instance = null
        }

        /**
         * Copies one airport's fields into cv under column names made of the prefix, an underscore
         * and the field name, matching the prefixed column groups of the my_flights layout. For
         * example, prefix "arrival" yields arrival_airportId, arrival_gate and so on. The three
         * date-like fields go through Converters.ZonedDateTimeToString, so they are stored as
         * text.
         */
        fun addAirportLocationInfo(
            cv: ContentValues,
            prefix: String,
            info: FlightLocationInfo
        ) {
            cv.put("${prefix}_airportId", info.airportId)
            cv.put("${prefix}_airportname", info.airportname)
            cv.put("${prefix}_timeZoneOffset", info.timeZoneOffset)
            // For the diverted group, only the airport id, name and time zone offset are stored.
            // The comparison ignores case, so "Diverted" also skips the six puts below, and those
            // columns are left out of cv and end up NULL on insert.
            if (!prefix.equals(other = "diverted", ignoreCase = true)) {
                cv.put("${prefix}_date", Converters.ZonedDateTimeToString(info.date))
                cv.put("${prefix}_actualDate", Converters.ZonedDateTimeToString(info.actualDate))
                cv.put("${prefix}_delay", Converters.ZonedDateTimeToString(info.delay))
                cv.put("${prefix}_city", info.city)
                cv.put("${prefix}_gate", info.gate)
                cv.put("${prefix}_terminal", info.terminal)
            }
        }

        /**
         * Matches four or five runs of letters and digits, each optionally followed by one
         * underscore; 4→5 uses it to pull flight ids out of a trip's text. For example,
         * "ab_cd_ef_gh_" matches whole, trailing underscore included. Because the underscore is
         * optional, any unbroken alphanumeric run of four or more characters, such as "abcd", also
         * matches.
         */
        val pattern: Pattern = Pattern.compile("(([a-zA-Z0-9]+_?){4,5})")
        /**
         * Matches a single underscore or a single pipe character, so a split on it breaks text at
         * either separator.
         */
        val splitPattern: Pattern = Pattern.compile("_|\\|")

        /**
         * Version 2→3 rebuilds four tables inside one transaction. my_flights and searches gain
         * new columns filled with NULL, while airport and airline are recreated and copied column
         * for column.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()
                // Every statement up to setTransactionSuccessful sits in this try, so an exception
                // from any table rebuild skips the success flag for the whole migration.
                try {
                    // region my_flights
                    database.execSQL("ALTER TABLE my_flights RENAME TO temp_my_flights")
                    // The rebuild places airlineDisplayCode directly after airlineId, which ALTER
                    // TABLE ADD COLUMN cannot do because it only appends at the end of the column
                    // list.
                    database.execSQL(
                        "CREATE TABLE my_flights (" +
                                "`flightId` TEXT NOT NULL, " +
                                "`flightStatusOnServer` TEXT, " +
                                "`airlineId` TEXT, " +
                                "`airlineDisplayCode` TEXT, " + // new
                                "`flightNumber` TEXT, " +
                                "`scheduledAircraftId` TEXT, " +
                                "`actualAircraftId` TEXT, " +
                                "`flightCodesFilter` TEXT, " +
                                "`baggageClaim` TEXT, " +
                                "`codeShares` TEXT, " +
                                "`isNonStopFlight` INTEGER NOT NULL, " +
                                "`isTripItFlight` INTEGER NOT NULL, " +
                                "`entryType` TEXT, " +
                                "`showOnMap` INTEGER NOT NULL, " +
                                "`isHistory` INTEGER NOT NULL, " +
                                "`lastUpdated` TEXT, " +
                                "`isValidFlight` INTEGER NOT NULL, " +
                                "`airlineName` TEXT, " +
                                "`legs` TEXT, " +
                                "`tripTitle` TEXT, " +
                                "`tripNote` TEXT, " +
                                "`isBeingTracked` INTEGER NOT NULL, " +
                                "`isFlightBoardFlight` INTEGER NOT NULL, " +
                                "`departure_airportId` TEXT, " +
                                "`departure_date` TEXT, " +
                                "`departure_actualDate` TEXT, " +
                                "`departure_delay` TEXT, " +
                                "`departure_timeZoneOffset` REAL, " +
                                "`departure_city` TEXT, " +
                                "`departure_gate` TEXT, " +
                                "`departure_terminal` TEXT, " +
                                "`departure_airportname` TEXT, " +
                                "`arrival_airportId` TEXT, " +
                                "`arrival_date` TEXT, " +
                                "`arrival_actualDate` TEXT, " +
                                "`arrival_delay` TEXT, " +
                                "`arrival_timeZoneOffset` REAL, " +
                                "`arrival_city` TEXT, " +
                                "`arrival_gate` TEXT, " +
                                "`arrival_terminal` TEXT, " +
                                "`arrival_airportname` TEXT, " +
                                "`diverted_airportId` TEXT, " +
                                "`diverted_date` TEXT, " +
                                "`diverted_actualDate` TEXT, " +
                                "`diverted_delay` TEXT, " +
                                "`diverted_timeZoneOffset` REAL, " +
                                "`diverted_city` TEXT, " +
                                "`diverted_gate` TEXT, " +
                                "`diverted_terminal` TEXT, " +
                                "`diverted_airportname` TEXT, " +
                                "PRIMARY KEY(`flightId`))"
                    )
                    // Names every target column and selects NULL in the airlineDisplayCode slot,
                    // so this copy matches columns by name rather than by position. Each existing
                    // row keeps its flightId primary key.
                    database.execSQL("INSERT INTO my_flights (" +
                            "flightId, " +
                            "flightStatusOnServer, " +
                            "airlineId, " +
                            "airlineDisplayCode, " +
                            "flightNumber, " +
                            "scheduledAircraftId, " +
                            "actualAircraftId, " +
                            "flightCodesFilter, " +
                            "baggageClaim, " +
                            "codeShares, " +
                            "isNonStopFlight, " +
                            "isTripItFlight, " +
                            "entryType, " +
                            "showOnMap, " +
                            "isHistory, " +
                            "lastUpdated, " +
                            "isValidFlight, " +
                            "airlineName, " +
                            "legs, " +
                            "tripTitle, " +
                            "tripNote, " +
                            "isBeingTracked, " +
                            "isFlightBoardFlight, " +
                            "departure_airportId, " +
                            "departure_date, " +
                            "departure_actualDate, " +
                            "departure_delay, " +
                            "departure_timeZoneOffset, " +
                            "departure_city, " +
                            "departure_gate, " +
                            "departure_terminal, " +
                            "departure_airportname, " +
                            "arrival_airportId, " +
                            "arrival_date, " +
                            "arrival_actualDate, " +
                            "arrival_delay, " +
                            "arrival_timeZoneOffset, " +
                            "arrival_city, " +
                            "arrival_gate, " +
                            "arrival_terminal, " +
                            "arrival_airportname, " +
                            "diverted_airportId, " +
                            "diverted_date, " +
                            "diverted_actualDate, " +
                            "diverted_delay, " +
                            "diverted_timeZoneOffset, " +
                            "diverted_city, " +
                            "diverted_gate, " +
                            "diverted_terminal, " +
                            "diverted_airportname)" +
                            "SELECT " +
                            "flightId, " +
                            "flightStatusOnServer, " +
                            "airlineId, " +
                            "null, " + // New column `airlineDisplayCode`
                            "flightNumber, " +
                            "scheduledAircraftId, " +
                            "actualAircraftId, " +
                            "flightCodesFilter, " +
                            "baggageClaim, " +
                            "codeShares, " +
                            "isNonStopFlight, " +
                            "isTripItFlight, " +
                            "entryType, " +
                            "showOnMap, " +
                            "isHistory, " +
                            "lastUpdated, " +
                            "isValidFlight, " +
                            "airlineName, " +
                            "legs, " +
                            "tripTitle, " +
                            "tripNote, " +
                            "isBeingTracked, " +
                            "isFlightBoardFlight, " +
                            "departure_airportId, " +
                            "departure_date, " +
                            "departure_actualDate, " +
                            "departure_delay, " +
                            "departure_timeZoneOffset, " +
                            "departure_city, " +
                            "departure_gate, " +
                            "departure_terminal, " +
                            "departure_airportname, " +
                            "arrival_airportId, " +
                            "arrival_date, " +
                            "arrival_actualDate, " +
                            "arrival_delay, " +
                            "arrival_timeZoneOffset, " +
                            "arrival_city, " +
                            "arrival_gate, " +
                            "arrival_terminal, " +
                            "arrival_airportname, " +
                            "diverted_airportId, " +
                            "diverted_date, " +
                            "diverted_actualDate, " +
                            "diverted_delay, " +
                            "diverted_timeZoneOffset, " +
                            "diverted_city, " +
                            "diverted_gate, " +
                            "diverted_terminal, " +
                            "diverted_airportname " +
                            "FROM temp_my_flights")
                    // The renamed original is dropped only after the copy, so its rows remain
                    // readable under the temp name until the INSERT above has finished.
                    database.execSQL("DROP TABLE temp_my_flights")
                    // endregion

                    // region searches
                    database.execSQL("ALTER TABLE searches RENAME TO temp_searches")
                    // Adds routeSelectedAirlineId, routeSelectedAirlineCode and
                    // selectedAirlineCode. Because id keeps AUTOINCREMENT, the copied ids are
                    // preserved and rows inserted later are numbered above the largest one.
                    database.execSQL(
                        "CREATE TABLE searches (" +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                                "`routeSelectedAirlineId` TEXT, " +
                                "`routeSelectedAirlineCode` TEXT, " +
                                "`selectedAirlineId` TEXT, " +
                                "`selectedAirlineCode` TEXT, " +
                                "`flightCodeNumber` TEXT, " +
                                "`date` TEXT, " +
                                "`departing` INTEGER NOT NULL, " +
                                "`updatedDate` TEXT, " +
                                "`state` TEXT, " +
                                "`departure_airportId` TEXT, " +
                                "`departure_airportDBId` TEXT, " +
                                "`departure_countryId` TEXT, " +
                                "`departure_city` TEXT, " +
                                "`departure_grouped` INTEGER, " +
                                "`arrival_airportId` TEXT, " +
                                "`arrival_airportDBId` TEXT, " +
                                "`arrival_countryId` TEXT, " +
                                "`arrival_city` TEXT, " +
                                "`arrival_grouped` INTEGER)"
                    )
                    // This copy has no target column list, so the twenty selected expressions must
                    // line up one for one with the twenty columns created above, with NULL in the
                    // three new slots.
                    database.execSQL("INSERT INTO searches SELECT " +
                            "id, " +
                            "null, " + // Added column `routeSelectedAirlineId`
                            "null, " + // Added column `routeSelectedAirlineCode`
                            "selectedAirlineId, " +
                            "null, " + // Added column `selectedAirlineCode`
                            "flightCodeNumber, " +
                            "date, " +
                            "departing, " +
                            "updatedDate, " +
                            "state, " +
                            "departure_airportId, " +
                            "departure_airportDBId, " +
                            "departure_countryId, " +
                            "departure_city, " +
                            "departure_grouped, " +
                            "arrival_airportId, " +
                            "arrival_airportDBId, " +
                            "arrival_countryId, " +
                            "arrival_city, " +
                            "arrival_grouped " +
                            "FROM temp_searches")
                    database.execSQL("DROP TABLE temp_searches")
                    // endregion

                    // region airport
                    database.execSQL("ALTER TABLE airport RENAME TO temp_airport")
                    // Recreates airport with twenty-one columns. The positional copy below reads
                    // the old table by name in exactly this order, so a column added to one
                    // statement needs a matching entry in the other.
                    database.execSQL(
                        "CREATE TABLE airport (" +
                                "`id` TEXT NOT NULL, " +
                                "`iata` TEXT, " +
                                "`icao` TEXT, " +
                                "`code` TEXT, " +
                                "`name` TEXT, " +
                                "`short_name` TEXT, " +
                                "`summary` TEXT, " +
                                "`wikipedia` TEXT, " +
                                "`facebook` TEXT, " +
                                "`twitter` TEXT, " +
                                "`website` TEXT, " +
                                "`latitude` REAL, " +
                                "`longitude` REAL, " +
                                "`elevation` REAL, " +
                                "`city` TEXT, " +
                                "`country_id` TEXT, " +
                                "`state_code` TEXT, " +
                                "`classification` INTEGER, " +
                                "`weather_id` INTEGER, " +
                                "`timezone_id` INTEGER, " +
                                "`gradientStyle` INTEGER, " +
                                "PRIMARY KEY(`id`))"
                    )
                    database.execSQL("INSERT INTO airport SELECT " +
                            "id, " +
                            "iata, " +
                            "icao, " +
                            "code, " +
                            "name, " +
                            "short_name, " +
                            "summary, " +
                            "wikipedia, " +
                            "facebook, " +
                            "twitter, " +
                            "website, " +
                            "latitude, " +
                            "longitude, " +
                            "elevation, " +
                            "city, " +
                            "country_id, " +
                            "state_code, " +
                            "classification, " +
                            "weather_id, " +
                            "timezone_id, " +
                            "gradientStyle " +
                            "FROM temp_airport")
                    database.execSQL("DROP TABLE temp_airport")
                    // endregion

                    // region airline
                    database.execSQL("ALTER TABLE airline RENAME TO temp_airline")
                    // Follows the same recipe for airline, with sixteen columns copied by name in
                    // the order declared here.
                    database.execSQL(
                        "CREATE TABLE airline (`id` TEXT NOT NULL, " +
                                "`iata` TEXT, " +
                                "`icao` TEXT, " +
                                "`code` TEXT, " +
                                "`name` TEXT, " +
                                "`summary` TEXT, " +
                                "`wikipedia` TEXT, " +
                                "`facebook` TEXT, " +
                                "`twitter` TEXT, " +
                                "`website` TEXT, " +
                                "`frequentflyer` TEXT, " +
                                "`logo` TEXT, " +
                                "`hub_airport_id` TEXT, " +
                                "`color` TEXT, " +
                                "`countryname` TEXT, " +
                                "`gradientStyle` INTEGER, " +
                                "PRIMARY KEY(`id`))"
                    )
                    database.execSQL("INSERT INTO airline SELECT " +
                            "id, " +
                            "iata, " +
                            "icao, " +
                            "code, " +
                            "name, " +
                            "summary, " +
                            "wikipedia, " +
                            "facebook, " +
                            "twitter, " +
                            "website, " +
                            "frequentflyer, " +
                            "logo, " +
                            "hub_airport_id, " +
                            "color, " +
                            "countryname, " +
                            "gradientStyle " +
                            "FROM temp_airline")
                    database.execSQL("DROP TABLE temp_airline")
                    // endregion

                    // Set the transaction as successful.
                    database.version = 3
                    // Reached only when every rebuild above succeeded. Setting version 3 and then
                    // the success flag lets endTransaction commit all four tables together.
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                    // A failure is only printed here. The success flag was never set, so
                    // endTransaction below rolls back every rebuild in this migration, and migrate
                    // still returns normally.
                    e.printStackTrace()
                }
                // End the transaction.
                database.endTransaction()
            }
        }

        /**
         * Version 3→4 adds the layover table, which pairs a start and an end flight by their text
         * ids. 6→7 later rewrites both ids into the V2 format.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()
                try {
                    // There is no IF NOT EXISTS here, so the CREATE throws if layover already
                    // exists, and the catch below then rolls the transaction back.
                    database.execSQL(
                        "CREATE TABLE layover (" +
                                "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "`startFlight` TEXT NOT NULL, " +
                                "`endFlight` TEXT NOT NULL)"
                    )
                    // Set the transaction as successful.
                    database.version = 4
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // End the transaction.
                database.endTransaction()
            }
        }

        /**
         * Version 4→5 moves flights out of the JSON legs column: every leg of every row becomes
         * its own my_flights row in a layout without legs. Trip rows then have their flight id
         * text reduced to a pipe-separated list of unique ids.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Everything from reading legs to rewriting Trip shares this one transaction,
                // which is committed at the end of the method.
                database.beginTransaction()

                // region my_flights
                val cursor = database.query("SELECT legs FROM my_flights")
                // Positions the cursor on the first row. With an empty table the loop runs zero
                // times, flightsList stays empty and my_flights is recreated with no rows.
                cursor.moveToFirst()
                val flightsList = ArrayList<Flight>()
                for (i in 0 until cursor.count) {
                    try {
                        val flightsString = cursor.getString(0)
                        // Advances unless already on the last row, so the cursor never moves past
                        // the end, and before parsing, so a bad row does not hold it.
                        if (i < cursor.count - 1) cursor.moveToNext()
                        // Each row holds a JSON array, and every element becomes one Flight, so a
                        // row with three legs adds three entries to flightsList.
                        val jsonArray = JSONArray(flightsString)
                        for (j in 0 until jsonArray.length()) {
                            flightsList.add(
                                Flight(
                                    jsonArray[j] as JSONObject,
                                    false,
                                    true
                                )
                            )
                        }
                    } catch (e: JSONException) {
                        // A row whose text does not parse as a JSON array is skipped. Because the
                        // cursor has already moved on, the following rows are still read.
                        e.printStackTrace()
                    }
                }
                // Closed before the table swap. From this point flightsList holds the only copy of
                // the flight data, because temp_my_flights is dropped before anything is inserted.
                cursor.close()
                database.execSQL("ALTER TABLE my_flights RENAME TO temp_my_flights")
                // The new my_flights keeps every column of the 2→3 layout, in the same order, and
                // leaves out legs.
                database.execSQL(
                    "CREATE TABLE my_flights (" +
                            "`flightId` TEXT NOT NULL, " +
                            "`flightStatusOnServer` TEXT, " +
                            "`airlineId` TEXT, " +
                            "`airlineDisplayCode` TEXT, " +
                            "`flightNumber` TEXT, " +
                            "`scheduledAircraftId` TEXT, " +
                            "`actualAircraftId` TEXT, " +
                            "`flightCodesFilter` TEXT, " +
                            "`baggageClaim` TEXT, " +
                            "`codeShares` TEXT, " +
                            "`isNonStopFlight` INTEGER NOT NULL, " +
                            "`isTripItFlight` INTEGER NOT NULL, " +
                            "`entryType` TEXT, " +
                            "`showOnMap` INTEGER NOT NULL, " +
                            "`isHistory` INTEGER NOT NULL, " +
                            "`lastUpdated` TEXT, " +
                            "`isValidFlight` INTEGER NOT NULL, " +
                            "`airlineName` TEXT, " +
                            "`tripTitle` TEXT, " +
                            "`tripNote` TEXT, " +
                            "`isBeingTracked` INTEGER NOT NULL, " +
                            "`isFlightBoardFlight` INTEGER NOT NULL, " +
                            "`departure_airportId` TEXT, " +
                            "`departure_date` TEXT, " +
                            "`departure_actualDate` TEXT, " +
                            "`departure_delay` TEXT, " +
                            "`departure_timeZoneOffset` REAL, " +
                            "`departure_city` TEXT, " +
                            "`departure_gate` TEXT, " +
                            "`departure_terminal` TEXT, " +
                            "`departure_airportname` TEXT, " +
                            "`arrival_airportId` TEXT, " +
                            "`arrival_date` TEXT, " +
                            "`arrival_actualDate` TEXT, " +
                            "`arrival_delay` TEXT, " +
                            "`arrival_timeZoneOffset` REAL, " +
                            "`arrival_city` TEXT, " +
                            "`arrival_gate` TEXT, " +
                            "`arrival_terminal` TEXT, " +
                            "`arrival_airportname` TEXT, " +
                            "`diverted_airportId` TEXT, " +
                            "`diverted_date` TEXT, " +
                            "`diverted_actualDate` TEXT, " +
                            "`diverted_delay` TEXT, " +
                            "`diverted_timeZoneOffset` REAL, " +
                            "`diverted_city` TEXT, " +
                            "`diverted_gate` TEXT, " +
                            "`diverted_terminal` TEXT, " +
                            "`diverted_airportname` TEXT, " +
                            "PRIMARY KEY(`flightId`))"
                )
                // Dropped before any insert, because the new rows are rebuilt from flightsList
                // rather than copied with SQL.
                database.execSQL("DROP TABLE temp_my_flights")

                // CONFLICT_REPLACE keys on the flightId primary key. When two legs share a
                // flightId, the one later in flightsList overwrites the earlier row.
                for (flight in flightsList) {
                    val cv = ContentValues()
                    cv.put("flightId", flight.flightId)
                    // The status is stored as text through Converters.FlightStatusToString. 6→7
                    // later reads this text back from column 1 and maps it with
                    // LegacyFlightStatus.
                    cv.put(
                        "flightStatusOnServer",
                        Converters.FlightStatusToString(flight.flightStatusOnServer)
                    )
                    cv.put("airlineId", flight.airlineId)
                    cv.put("airlineDisplayCode", flight.airlineDisplayCode)
                    cv.put("flightNumber", flight.flightNumber)
                    // SQLite matches column names regardless of case, so this key fills the
                    // scheduledAircraftId column.
                    cv.put("scheduledAirCraftId", flight.scheduledAircraftId)
                    cv.put("actualAircraftId", flight.actualAircraftId)
                    cv.put("flightCodesFilter", flight.flightCodesFilter)
                    cv.put("baggageClaim", flight.baggageClaim)
                    // codeShares is stored through Converters.flightcodesToString. 6→7 later
                    // splits this text on commas and then on pipes when it builds flightCodes.
                    cv.put("codeShares", Converters.flightcodesToString(flight.codeShares))
                    // Booleans are stored as 1 or 0 to fit the INTEGER NOT NULL flag columns; the
                    // same pattern repeats for each flag below.
                    cv.put("isNonStopFlight", if (flight.isNonStopFlight) 1 else 0)
                    cv.put("isTripItFlight", if (flight.isTripItFlight) 1 else 0)
                    // The entry type goes through Converters.FlightEntryTypeToString, so the TEXT
                    // column holds its string form.
                    cv.put("entryType", Converters.FlightEntryTypeToString(flight.entryType))
                    cv.put("showOnMap", if (flight.showOnMap) 1 else 0)
                    cv.put("isHistory", if (flight.isHistory) 1 else 0)
                    // lastUpdated is stored through toString(), unlike the airport dates, which go
                    // through Converters.
                    cv.put("lastUpdated", flight.lastUpdated.toString())
                    cv.put("isValidFlight", if (flight.isValidFlight) 1 else 0)
                    cv.put("airlineName", flight.airlineName)
                    cv.put("tripTitle", flight.tripTitle)
                    cv.put("tripNote", flight.tripNote)
                    cv.put("isBeingTracked", if (flight.isBeingTracked) 1 else 0)
                    cv.put("isFlightBoardFlight", if (flight.isFlightBoardFlight) 1 else 0)
                    // Departure and arrival groups are always written. The diverted group is
                    // written only when the flight has one, and its columns stay NULL otherwise.
                    addAirportLocationInfo(cv, "departure", flight.departureInfo)
                    addAirportLocationInfo(cv, "arrival", flight.arrivalInfo)
                    if (flight.diverted != null) {
                        addAirportLocationInfo(cv, "diverted", flight.diverted!!)
                    }
                    database.insert("my_flights", SQLiteDatabase.CONFLICT_REPLACE, cv)
                }
                // endregion
                // region Trip
                val tripCursor = database.query("SELECT * FROM Trip")
                // Rewrites each Trip row in place: its third column is scanned with pattern, and
                // the ids found are de-duplicated in order of first appearance and joined with
                // '|'. For example, "aa_bb_cc_dd_;aa_bb_cc_dd_;ee_ff_gg_hh" becomes
                // "aa_bb_cc_dd|ee_ff_gg_hh".
                tripCursor.moveToFirst()
                // One matcher is created here and reset for each row, rather than building a new
                // matcher per trip.
                val matcher = pattern.matcher("")
                for (i in 0 until tripCursor.count) {
                    val cv = ContentValues()
                    // The row is written back with its own id, so the CONFLICT_REPLACE insert
                    // below replaces the existing Trip row instead of adding one.
                    cv.put("id", tripCursor.getLong(0))
                    cv.put("tripName", tripCursor.getString(1))
                    // reset points the shared matcher at this row's third column and restarts the
                    // search from the beginning of that text.
                    matcher.reset(tripCursor.getString(2))
                    val flightCodeString = StringBuilder()
                    // flights remembers the ids already appended, so each id appears once in the
                    // joined string even if the text repeats it.
                    val flights: MutableList<String> = ArrayList()

                    while (matcher.find()) {
                        // trim('_') strips underscores from both ends, which removes the one the
                        // pattern can capture after the last run, turning "ab_cd_ef_gh_" into
                        // "ab_cd_ef_gh".
                        val flight = matcher.group(0).trim('_')
                        if (!flights.contains(flight)) {
                            flights.add(flight)
                            flightCodeString.append(flight).append("|")
                        }
                    }
                    // Removes the trailing '|' left by the loop, if any id was found.
                    if (flightCodeString.isNotEmpty()) flightCodeString.setLength(flightCodeString.length - 1)
                    // A trip with no match gets an empty flightIds string. 6→7 checks for that
                    // case before it converts ids.
                    cv.put("flightIds", flightCodeString.toString())
                    database.insert("Trip", SQLiteDatabase.CONFLICT_REPLACE, cv)
                    // The cursor advances at the end of the body, after every value of the current
                    // row has been read.
                    tripCursor.moveToNext()
                }
                tripCursor.close()

                // endregion

                // Set the transaction as successful.
                database.setTransactionSuccessful()

                // End the transaction.
                database.endTransaction()
            }
        }

        /**
         * Version 5→6 adds FlightNotes and rebuilds my_flights, searches and Trip so that several
         * columns become NOT NULL. Every copy here is a positional INSERT … SELECT from the
         * renamed table.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()

                // region FlightNotes
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS FlightNotes (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`flightId` TEXT NOT NULL, " +
                            "`note` TEXT NOT NULL)"
                )
                // endregion

                // region Flight
                database.execSQL("ALTER TABLE my_flights RENAME TO temp_my_flights")
                // Keeps the columns and order of the 4→5 layout and adds NOT NULL to
                // flightStatusOnServer, airlineId, flightNumber, codeShares, entryType,
                // lastUpdated and the departure and arrival time zone offsets.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS my_flights (" +
                            "`flightId` TEXT NOT NULL, " +
                            "`flightStatusOnServer` TEXT NOT NULL, " +
                            "`airlineId` TEXT NOT NULL, " +
                            "`airlineDisplayCode` TEXT, " +
                            "`flightNumber` TEXT NOT NULL, " +
                            "`scheduledAircraftId` TEXT, " +
                            "`actualAircraftId` TEXT, " +
                            "`flightCodesFilter` TEXT, " +
                            "`baggageClaim` TEXT, " +
                            "`codeShares` TEXT NOT NULL, " +
                            "`isNonStopFlight` INTEGER NOT NULL, " +
                            "`isTripItFlight` INTEGER NOT NULL, " +
                            "`entryType` TEXT NOT NULL, " +
                            "`showOnMap` INTEGER NOT NULL, " +
                            "`isHistory` INTEGER NOT NULL, " +
                            "`lastUpdated` TEXT NOT NULL, " +
                            "`isValidFlight` INTEGER NOT NULL, " +
                            "`airlineName` TEXT, " +
                            "`tripTitle` TEXT, " +
                            "`tripNote` TEXT, " +
                            "`isBeingTracked` INTEGER NOT NULL, " +
                            "`isFlightBoardFlight` INTEGER NOT NULL, " +
                            "`departure_airportId` TEXT, " +
                            "`departure_date` TEXT, " +
                            "`departure_actualDate` TEXT, " +
                            "`departure_delay` TEXT, " +
                            "`departure_timeZoneOffset` REAL NOT NULL, " +
                            "`departure_city` TEXT, " +
                            "`departure_gate` TEXT, " +
                            "`departure_terminal` TEXT, " +
                            "`departure_airportname` TEXT, " +
                            "`arrival_airportId` TEXT, " +
                            "`arrival_date` TEXT, " +
                            "`arrival_actualDate` TEXT, " +
                            "`arrival_delay` TEXT, " +
                            "`arrival_timeZoneOffset` REAL NOT NULL, " +
                            "`arrival_city` TEXT, " +
                            "`arrival_gate` TEXT, " +
                            "`arrival_terminal` TEXT, " +
                            "`arrival_airportname` TEXT, " +
                            "`diverted_airportId` TEXT, " +
                            "`diverted_date` TEXT, " +
                            "`diverted_actualDate` TEXT, " +
                            "`diverted_delay` TEXT, " +
                            "`diverted_timeZoneOffset` REAL, " +
                            "`diverted_city` TEXT, " +
                            "`diverted_gate` TEXT, " +
                            "`diverted_terminal` TEXT, " +
                            "`diverted_airportname` TEXT, " +
                            "PRIMARY KEY(`flightId`))"
                )
                // The copy needs every old row to have a value in the columns that became NOT
                // NULL. A single NULL in one of them makes this INSERT raise a constraint error.
                database.execSQL("INSERT INTO my_flights SELECT " +
                        "flightId, " +
                        "flightStatusOnServer, " +
                        "airlineId, " +
                        "airlineDisplayCode, " +
                        "flightNumber, " +
                        "scheduledAircraftId, " +
                        "actualAircraftId, " +
                        "flightCodesFilter, " +
                        "baggageClaim, " +
                        "codeShares, " +
                        "isNonStopFlight, " +
                        "isTripItFlight, " +
                        "entryType, " +
                        "showOnMap, " +
                        "isHistory, " +
                        "lastUpdated, " +
                        "isValidFlight, " +
                        "airlineName, " +
                        "tripTitle, " +
                        "tripNote, " +
                        "isBeingTracked, " +
                        "isFlightBoardFlight, " +
                        "departure_airportId, " +
                        "departure_date, " +
                        "departure_actualDate, " +
                        "departure_delay, " +
                        "departure_timeZoneOffset, " +
                        "departure_city, " +
                        "departure_gate, " +
                        "departure_terminal, " +
                        "departure_airportname, " +
                        "arrival_airportId, " +
                        "arrival_date, " +
                        "arrival_actualDate, " +
                        "arrival_delay, " +
                        "arrival_timeZoneOffset, " +
                        "arrival_city, " +
                        "arrival_gate, " +
                        "arrival_terminal, " +
                        "arrival_airportname, " +
                        "diverted_airportId, " +
                        "diverted_date, " +
                        "diverted_actualDate, " +
                        "diverted_delay, " +
                        "diverted_timeZoneOffset, " +
                        "diverted_city, " +
                        "diverted_gate, " +
                        "diverted_terminal, " +
                        "diverted_airportname " +
                        "FROM temp_my_flights")
                database.execSQL("DROP TABLE temp_my_flights")
                // endregion

                // region searches
                database.execSQL("ALTER TABLE searches RENAME TO temp_searches")
                // Same twenty columns as the 2→3 searches layout, except that state is now NOT
                // NULL, so rows with a NULL state cannot be copied.
                database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`routeSelectedAirlineId` TEXT, " +
                        "`routeSelectedAirlineCode` TEXT, " +
                        "`selectedAirlineId` TEXT, " +
                        "`selectedAirlineCode` TEXT, " +
                        "`flightCodeNumber` TEXT, " +
                        "`date` TEXT, " +
                        "`departing` INTEGER NOT NULL, " +
                        "`updatedDate` TEXT, " +
                        "`state` TEXT NOT NULL, " +
                        "`departure_airportId` TEXT, " +
                        "`departure_airportDBId` TEXT, " +
                        "`departure_countryId` TEXT, " +
                        "`departure_city` TEXT, " +
                        "`departure_grouped` INTEGER, " +
                        "`arrival_airportId` TEXT, " +
                        "`arrival_airportDBId` TEXT, " +
                        "`arrival_countryId` TEXT, " +
                        "`arrival_city` TEXT, " +
                        "`arrival_grouped` INTEGER)")
                // Positional copy in the same column order as 2→3. routeSelectedAirlineId,
                // routeSelectedAirlineCode and selectedAirlineCode keep the values they held.
                database.execSQL("INSERT INTO searches SELECT " +
                        "id, " +
                        "routeSelectedAirlineId, " +
                        "routeSelectedAirlineCode, " +
                        "selectedAirlineId, " +
                        "selectedAirlineCode, " +
                        "flightCodeNumber, " +
                        "date, " +
                        "departing, " +
                        "updatedDate, " +
                        "state, " +
                        "departure_airportId, " +
                        "departure_airportDBId, " +
                        "departure_countryId, " +
                        "departure_city, " +
                        "departure_grouped, " +
                        "arrival_airportId, " +
                        "arrival_airportDBId, " +
                        "arrival_countryId, " +
                        "arrival_city, " +
                        "arrival_grouped " +
                        "FROM temp_searches")
                database.execSQL("DROP TABLE temp_searches")
                // endregion

                // region Trips
                database.execSQL("ALTER TABLE Trip RENAME TO temp_Trip")
                // Trip becomes three NOT NULL columns: id, tripName and the flightIds text that
                // 4→5 wrote.
                database.execSQL("CREATE TABLE IF NOT EXISTS Trip (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`tripName` TEXT NOT NULL, " +
                        "`flightIds` TEXT NOT NULL)")
                // A positional copy of the three columns, so a Trip row with a NULL tripName or
                // flightIds violates the new constraints.
                database.execSQL("INSERT INTO Trip SELECT " +
                        "id, " +
                        "tripName, " +
                        "flightIds " +
                        "FROM temp_Trip")
                database.execSQL("DROP TABLE temp_Trip")
                // endregion

                database.setTransactionSuccessful()
                database.endTransaction()
            }
        }

        /**
         * Version 6→7 moves my_flights to a layout with scheduled, estimated and actual groups for
         * each airport. It rewrites flight ids into the V2 format in my_flights, layover,
         * FlightNotes and Trip, turns each flight's old trip title and note into a FlightNotes
         * row, and trims searches and airport.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()
                // region Flight
                database.execSQL("ALTER TABLE my_flights RENAME TO temp_my_flights")
                // Migrated rows fill only the columns set below. Estimated fields, block and event
                // dates, delays, delay codes, tailNumber, departure_divertedAirportId, and
                // terminals, gates and baggage claims outside the scheduled group are all left
                // NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS my_flights (" +
                        "`flightId` TEXT NOT NULL, " +
                        "`displayedFlightCode` TEXT NOT NULL, " +
                        "`flightCodes` TEXT NOT NULL, " +
                        "`flightStatus` TEXT NOT NULL, " +
                        "`aircraftId` TEXT, " +
                        "`tailNumber` TEXT, " +
                        "`departure_airportId` TEXT NOT NULL, " +
                        "`departure_flightTimeDelayCodes` TEXT, " +
                        "`departure_timeZoneOffset` TEXT NOT NULL, " +
                        "`departure_divertedAirportId` TEXT, " +
                        "`departure_scheduled_date` TEXT, " +
                        "`departure_scheduled_blockDate` TEXT, " +
                        "`departure_scheduled_eventDate` TEXT, " +
                        "`departure_scheduled_terminal` TEXT, " +
                        "`departure_scheduled_gate` TEXT, " +
                        "`departure_scheduled_baggageClaim` TEXT, " +
                        "`departure_scheduled_delay` INTEGER, " +
                        "`departure_estimated_date` TEXT, " +
                        "`departure_estimated_blockDate` TEXT, " +
                        "`departure_estimated_eventDate` TEXT, " +
                        "`departure_estimated_terminal` TEXT, " +
                        "`departure_estimated_gate` TEXT, " +
                        "`departure_estimated_baggageClaim` TEXT, " +
                        "`departure_estimated_delay` INTEGER, " +
                        "`departure_actual_date` TEXT, " +
                        "`departure_actual_blockDate` TEXT, " +
                        "`departure_actual_eventDate` TEXT, " +
                        "`departure_actual_terminal` TEXT, " +
                        "`departure_actual_gate` TEXT, " +
                        "`departure_actual_baggageClaim` TEXT, " +
                        "`departure_actual_delay` INTEGER, " +
                        "`arrival_airportId` TEXT NOT NULL, " +
                        "`arrival_flightTimeDelayCodes` TEXT, " +
                        "`arrival_timeZoneOffset` TEXT NOT NULL, " +
                        "`arrival_divertedAirportId` TEXT, " +
                        "`arrival_scheduled_date` TEXT, " +
                        "`arrival_scheduled_blockDate` TEXT, " +
                        "`arrival_scheduled_eventDate` TEXT, " +
                        "`arrival_scheduled_terminal` TEXT, " +
                        "`arrival_scheduled_gate` TEXT, " +
                        "`arrival_scheduled_baggageClaim` TEXT, " +
                        "`arrival_scheduled_delay` INTEGER, " +
                        "`arrival_estimated_date` TEXT, " +
                        "`arrival_estimated_blockDate` TEXT, " +
                        "`arrival_estimated_eventDate` TEXT, " +
                        "`arrival_estimated_terminal` TEXT, " +
                        "`arrival_estimated_gate` TEXT, " +
                        "`arrival_estimated_baggageClaim` TEXT, " +
                        "`arrival_estimated_delay` INTEGER, " +
                        "`arrival_actual_date` TEXT, " +
                        "`arrival_actual_blockDate` TEXT, " +
                        "`arrival_actual_eventDate` TEXT, " +
                        "`arrival_actual_terminal` TEXT, " +
                        "`arrival_actual_gate` TEXT, " +
                        "`arrival_actual_baggageClaim` TEXT, " +
                        "`arrival_actual_delay` INTEGER, " +
                        "PRIMARY KEY(`flightId`))")
                // Reads the old table by position, so the indexes below follow the version 6
                // layout: 0 flightId, 1 flightStatusOnServer, 2 airlineId, 4 flightNumber, 5 and 6
                // the scheduled and actual aircraft ids, 8 baggageClaim, 9 codeShares, 18
                // tripTitle, 19 tripNote, 22 to 30 the departure group, 31 to 39 the arrival
                // group, and 40 diverted_airportId.
                val cursor = database.query("SELECT * FROM temp_my_flights") ?: run {
                    database.setTransactionSuccessful()
                    database.endTransaction()
                    return
                }
                cursor.moveToFirst()
                // Collects pairs of V2 flight id and note text while flights are converted. They
                // are inserted into FlightNotes only after the existing note rows have had their
                // ids converted, so these already converted ids do not pass through the conversion
                // a second time.
                val flightNotes = mutableListOf<Pair<String,String>>()
                for (i in 0 until cursor.count) {
                    try {
                        val cv = ContentValues()
                        // The displayed code is built from the airline id and the flight number,
                        // which must parse as an Int. For example, airline "XY" and number text
                        // "123" give FlightCodeV2("XY", 123).
                        val flightCodeCarrier = cursor.getString(2)
                        val flightCodeNumber = cursor.getString(4).toInt()
                        val displayedFlightCode =
                            FlightCodeV2(flightCodeCarrier, flightCodeNumber)
                        // Columns 5 and 6, scheduledAircraftId and actualAircraftId, become the
                        // two arguments of AircraftId, and a NULL column is passed as null.
                        val aircraftTailNumber =
                            if (cursor.isNull(5)) null else cursor.getString(5)
                        val aircraftIcaoCode =
                            if (cursor.isNull(6)) null else cursor.getString(6)
                        val aircraftId =
                            AircraftId(aircraftTailNumber, aircraftIcaoCode)
                        // codeShares is parsed as comma-separated items, each holding a carrier
                        // and a number joined by a pipe.
                        val flightCodeListString =
                            if (cursor.isNull(9)) null else cursor.getString(9)
                        // The displayed code always comes first in flightCodes, followed by each
                        // code share in stored order. A NULL codeShares column leaves a list with
                        // one entry.
                        val flightCodes = mutableListOf(displayedFlightCode)
                        if (flightCodeListString != null) {
                            // dropLastWhile removes trailing empty pieces, so a trailing comma
                            // adds no code. For example, "XX|12,YY|34," yields the two items
                            // "XX|12" and "YY|34".
                            val flightCodeStrings =
                                flightCodeListString.split(",").dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            for (code in flightCodeStrings) {
                                // Splitting "XX|12" on the escaped pipe gives ["XX", "12"]. Each
                                // item therefore needs a pipe followed by digits for indexes 0 and
                                // 1 to be read.
                                val flightCodeSplit =
                                    code.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                flightCodes.add(FlightCodeV2(flightCodeSplit[0], flightCodeSplit[1].toInt()))
                            }
                        }

                        // Lists and value objects are stored as JSON text produced by
                        // App.jacksonObjectMapper, one string per column.
                        cv.put("flightCodes", App.jacksonObjectMapper.writeValueAsString(flightCodes))
                        // The primary key is rewritten with Flight.convertFlightIdToV2Format. The
                        // layover, FlightNotes and Trip steps below pass their ids through the
                        // same function, so references still match the new key.
                        cv.put("flightId", Flight.convertFlightIdToV2Format(cursor.getString(0)))
                        // The legacy status text is mapped to a V2 status, which is stored as its
                        // toString() form.
                        cv.put("flightStatus", LegacyFlightStatus.getV2FlightStatus(cursor.getString(1)).toString())
                        // displayedFlightCode is serialized on its own as well as being the first
                        // element of flightCodes.
                        cv.put("displayedFlightCode", App.jacksonObjectMapper.writeValueAsString(displayedFlightCode))
                        // An AircraftId is serialized for every row, even when both source columns
                        // 5 and 6 were NULL.
                        cv.put("aircraftId", App.jacksonObjectMapper.writeValueAsString(aircraftId))
                        cv.put("departure_airportId", if (cursor.isNull(22)) null else cursor.getString(22))
                        // The old single date and actualDate go into the scheduled and actual date
                        // columns, while the old gate (28) and terminal (29) are treated as
                        // scheduled values.
                        cv.put("departure_scheduled_date", if (cursor.isNull(23)) null else cursor.getString(23))
                        cv.put("departure_actual_date", if (cursor.isNull(24)) null else cursor.getString(24))
                        cv.put("departure_scheduled_terminal", if (cursor.isNull(29)) null else cursor.getString(29))
                        cv.put("departure_scheduled_gate", if (cursor.isNull(28)) null else cursor.getString(28))
                        // The old REAL offset is in hours. It is multiplied by 3600 and truncated
                        // to whole seconds, then wrapped in a ZoneId with the UTC prefix, whose id
                        // is stored. For example, 5.5 gives 19800 seconds and "UTC+05:30", and
                        // -3.5 gives "UTC-03:30".
                        cv.put("departure_timeZoneOffset", ZoneId.ofOffset("UTC", ZoneOffset.ofTotalSeconds((cursor.getString(26).toFloat() * 3600).toInt())).id)
                        cv.put("arrival_airportId", if (cursor.isNull(31)) null else cursor.getString(31))
                        cv.put("arrival_scheduled_date", if (cursor.isNull(32)) null else cursor.getString(32))
                        cv.put("arrival_actual_date", if (cursor.isNull(33)) null else cursor.getString(33))
                        cv.put("arrival_scheduled_terminal", if (cursor.isNull(38)) null else cursor.getString(38))
                        cv.put("arrival_scheduled_gate", if (cursor.isNull(37)) null else cursor.getString(37))
                        // The old flight-level baggageClaim in column 8 is kept only as the
                        // arrival side's scheduled baggage claim.
                        cv.put("arrival_scheduled_baggageClaim", if (cursor.isNull(8)) null else cursor.getString(8))
                        // Column 40, the old diverted_airportId, becomes the arrival side's
                        // diverted airport id.
                        cv.put("arrival_divertedAirportId", if (cursor.isNull(40)) null else cursor.getString(40))
                        // Uses the same hours-to-ZoneId conversion as the departure offset, read
                        // from column 35.
                        cv.put("arrival_timeZoneOffset", ZoneId.ofOffset("UTC", ZoneOffset.ofTotalSeconds((cursor.getString(35).toFloat() * 3600).toInt())).id)

                        cursor.getString(15)
                        // Columns 18 and 19 hold tripTitle and tripNote in the version 6 layout,
                        // and they are read here as the two note texts.
                        val departureNote = if (cursor.isNull(18)) null else cursor.getString(18)
                        val arrivalNote = if (cursor.isNull(19)) null else cursor.getString(19)

                        // Joins the two texts with a blank line, so title "A" and note "B" give "A
                        // \n\nB". Only a note gives "B", only a title gives "A \n\n", and when
                        // both are NULL the empty result adds no FlightNotes row.
                        var note = departureNote?.plus(" \n\n") ?: ""
                        note += arrivalNote ?: ""
                        if (note.isNotBlank()) {
                            flightNotes += Pair(Flight.convertFlightIdToV2Format(cursor.getString(0)), note)
                        }
                        // CONFLICT_REPLACE keys on the converted flightId, so two old rows that
                        // convert to the same V2 id leave only the later one.
                        database.insert("my_flights", SQLiteDatabase.CONFLICT_REPLACE, cv)
                        cursor.moveToNext()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        return
                    }
                }
                cursor.close()
                // The old table is dropped only after every row has been read from it.
                database.execSQL("DROP TABLE temp_my_flights")
                // endregion

                // region layover
                val layoverCursor = database.query("SELECT id, startFlight, endFlight FROM layover")
                // Layover rows keep their ids. Only startFlight and endFlight are rewritten into
                // the V2 format, and each update is matched back to its row by id.
                layoverCursor.moveToFirst()
                for (i in 0 until layoverCursor.count) {
                    val cv = ContentValues()
                    cv.put("startFlight", Flight.convertFlightIdToV2Format(layoverCursor.getString(1)))
                    cv.put("endFlight", Flight.convertFlightIdToV2Format(layoverCursor.getString(2)))
                    // The row's own id is the only bind argument, so each update changes exactly
                    // one layover row.
                    database.update("layover", SQLiteDatabase.CONFLICT_REPLACE, cv, "id = ?", arrayOf(layoverCursor.getInt(0)))
                    layoverCursor.moveToNext()
                }
                layoverCursor.close()
                // endregion

                // region FlightNote
                val flightNoteCursor = database.query("SELECT id, flightId FROM FlightNotes")
                // Existing notes keep their text, and their flightId goes through the same V2
                // conversion as the my_flights key.
                flightNoteCursor.moveToFirst()
                for (i in 0 until flightNoteCursor.count) {
                    val cv = ContentValues()
                    cv.put("flightId", Flight.convertFlightIdToV2Format(flightNoteCursor.getString(1)))
                    database.update("FlightNotes", SQLiteDatabase.CONFLICT_REPLACE, cv, "id = ?", arrayOf(flightNoteCursor.getInt(0)))
                    flightNoteCursor.moveToNext()
                }
                flightNoteCursor.close()
                // These inserts come after the conversion loop above because their ids are already
                // in V2 form. No id is supplied, so AUTOINCREMENT numbers each new note.
                for (note in flightNotes) {
                    val cv = ContentValues()
                    cv.put("flightId", note.first)
                    cv.put("note", note.second)
                    database.insert("FlightNotes", SQLiteDatabase.CONFLICT_REPLACE, cv)
                }
                // endregion

                // region Trip
                val tripCursor = database.query("SELECT id, flightIds FROM Trip")
                // Reads the pipe-separated flightIds text that 4→5 wrote, converts each id and
                // rejoins them with '|'. For example, "a|b" becomes the converted a, a pipe, then
                // the converted b.
                tripCursor.moveToFirst()
                for (i in 0 until tripCursor.count) {
                    val cv = ContentValues()
                    var newFlightIds = ""
                    val flightIds = tripCursor.getString(1).split("|")
                    // An empty flightIds string splits to [""], so this check skips the conversion
                    // and leaves newFlightIds empty; dropLast(1) on an empty string still returns
                    // an empty string.
                    if (flightIds[0] != "") {
                        for (flightId in flightIds) {
                            newFlightIds += "${Flight.convertFlightIdToV2Format(flightId)}|"
                        }
                    }
                    // dropLast(1) removes the trailing '|' that the loop adds after the last id.
                    cv.put("flightIds", newFlightIds.dropLast(1))
                    database.update("Trip", SQLiteDatabase.CONFLICT_REPLACE, cv, "id = ?", arrayOf(tripCursor.getInt(0)))
                    tripCursor.moveToNext()
                }
                tripCursor.close()
                // endregion

                // region searches
                database.execSQL("ALTER TABLE searches RENAME TO temp_searches")
                // The searches table is cut down to ten columns. The copy below maps old names to
                // new ones by position.
                database.execSQL("CREATE TABLE IF NOT EXISTS searches (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`departureId` TEXT, " +
                        "`arrivalId` TEXT, " +
                        "`airlineCode` TEXT, " +
                        "`flightCodeAirlineCode` TEXT, " +
                        "`flightCodeNumber` INTEGER, " +
                        "`date` TEXT NOT NULL, " +
                        "`departing` INTEGER NOT NULL, " +
                        "`state` TEXT NOT NULL, " +
                        "`updatedDate` TEXT)")
                // departure_airportDBId and arrival_airportDBId become departureId and arrivalId,
                // routeSelectedAirlineId becomes airlineCode, and selectedAirlineId becomes
                // flightCodeAirlineCode. The flightCodeNumber column is now INTEGER, so SQLite's
                // type affinity stores numeric text such as "123" as the integer 123. A row with a
                // NULL date cannot meet the new NOT NULL rule.
                database.execSQL("INSERT INTO searches SELECT " +
                        "id, " +
                        "departure_airportDBId, " +
                        "arrival_airportDBId, " +
                        "routeSelectedAirlineId, " +
                        "selectedAirlineId, " +
                        "flightCodeNumber, " +
                        "date, " +
                        "departing, " +
                        "state, " +
                        "updatedDate " +
                        "FROM temp_searches")
                // Dropping the temp table discards the old columns that the copy above did not
                // select.
                database.execSQL("DROP TABLE temp_searches")
                // endregion

                // region airport
                database.execSQL("ALTER TABLE airport RENAME TO temp_airport")
                // Rebuilds airport with wikipedia, facebook, twitter, website and summary moved
                // after classification, and a new city_id column placed before gradientStyle.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS airport (" +
                            "`id` TEXT NOT NULL, " +
                            "`iata` TEXT, " +
                            "`icao` TEXT, " +
                            "`code` TEXT, " +
                            "`name` TEXT, " +
                            "`short_name` TEXT, " +
                            "`latitude` REAL, " +
                            "`longitude` REAL, " +
                            "`elevation` REAL, " +
                            "`city` TEXT, " +
                            "`country_id` TEXT, " +
                            "`state_code` TEXT, " +
                            "`classification` INTEGER, " +
                            "`wikipedia` TEXT, " +
                            "`facebook` TEXT, " +
                            "`twitter` TEXT, " +
                            "`website` TEXT, " +
                            "`summary` TEXT, " +
                            "`weather_id` INTEGER, " +
                            "`timezone_id` INTEGER, " +
                            "`city_id` INTEGER, " +
                            "`gradientStyle` INTEGER, " +
                            "PRIMARY KEY(`id`))"
                )
                // A positional copy in the new column order, in which NULL fills city_id for every
                // existing airport.
                database.execSQL("INSERT INTO airport SELECT " +
                        "id, " +
                        "iata, " +
                        "icao, " +
                        "code, " +
                        "name, " +
                        "short_name, " +
                        "latitude, " +
                        "longitude, " +
                        "elevation, " +
                        "city, " +
                        "country_id, " +
                        "state_code, " +
                        "classification, " +
                        "wikipedia, " +
                        "facebook, " +
                        "twitter, " +
                        "website, " +
                        "summary, " +
                        "weather_id, " +
                        "timezone_id, " +
                        "NULL, " +
                        "gradientStyle " +
                        "FROM temp_airport")
                database.execSQL("DROP TABLE temp_airport")
                // endregion

                database.setTransactionSuccessful()
                database.endTransaction()
            }
        }

        /**
         * Version 7→8 only adds the CalendarEvent and FlightBoardingPass tables. With IF NOT
         * EXISTS, a table that is already present is left as it is, and no existing rows are read
         * or changed.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()
                // region CalendarEvent
                database.execSQL("CREATE TABLE IF NOT EXISTS CalendarEvent (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`eventId` INTEGER NOT NULL, " +
                        "`flightId` TEXT NOT NULL, " +
                        "`reminderId` INTEGER)")
                // endregion

                // region FlightBoardingPass
                database.execSQL("CREATE TABLE IF NOT EXISTS FlightBoardingPass (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`flightId` TEXT NOT NULL, " +
                        "`boardingPass` TEXT NOT NULL)")
                // endregion

                database.setTransactionSuccessful()
                database.endTransaction()
            }
        }

        /**
         * Version 8→9 adds compensation_claim, which holds one row per flightId primary key with
         * seven INTEGER NOT NULL columns.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()

                // region compensation_claim
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS compensation_claim (" +
                            "`notificationShown` INTEGER NOT NULL, " +
                            "`notificationClicked` INTEGER NOT NULL, " +
                            "`popupShown` INTEGER NOT NULL, " +
                            "`popupClicked` INTEGER NOT NULL, " +
                            "`flightDetailsSeen` INTEGER NOT NULL, " +
                            "`flightDetailsDismissed` INTEGER NOT NULL, " +
                            "`compensationClaimed` INTEGER NOT NULL, " +
                            "`flightId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`flightId`))"
                )
                // endregion

                database.setTransactionSuccessful()
                database.endTransaction()
            }
        }

        /**
         * Version 9→10 adds flightnotification, whose only column is the flightId key, so each
         * flight can appear there at most once.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()

                // region flightnotification
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS flightnotification (" +
                            "`flightId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`flightId`))"
                )
                // endregion

                database.setTransactionSuccessful()
                database.endTransaction()
            }
        }

        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()

                // region TodoItems
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS TodoItems (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`flightId` TEXT NOT NULL, " +
                            "`description` TEXT NOT NULL, " +
                            "`completed` INTEGER NOT NULL)"
                )
                // endregion

                database.setTransactionSuccessful()
                database.endTransaction()
            }
        }
    }
}
