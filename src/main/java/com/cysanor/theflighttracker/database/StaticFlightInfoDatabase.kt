/*
 * Declares the Room database stored as flightapp.db, the same file name DatabaseHelper manages,
 * and keeps one lazily built instance in the companion. getDatabase(context) must run before the
 * no-argument getDatabase, which otherwise throws. removeInstance clears the reference, so the
 * next getDatabase(context) builds a fresh one. When Room first creates the tables, the callback
 * fills them from the bundled sqldump.sql asset inside one transaction.
 */
package com.cysanor.theflighttracker.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cysanor.theflighttracker.database.dal.AircraftDao
import com.cysanor.theflighttracker.database.dal.AirlineDao
import com.cysanor.theflighttracker.database.dal.AirportDao
import com.cysanor.theflighttracker.database.dal.CountryDao
import com.cysanor.theflighttracker.database.dal.SeatMapDao
import com.cysanor.theflighttracker.database.dal.TerminalMapDao
import com.cysanor.theflighttracker.database.dal.TimezoneDao
import com.cysanor.theflighttracker.database.models.Aircraft
import com.cysanor.theflighttracker.database.models.Airline
import com.cysanor.theflighttracker.database.models.Airport
import com.cysanor.theflighttracker.database.models.Country
import com.cysanor.theflighttracker.database.models.FlightNotification
import com.cysanor.theflighttracker.database.models.SeatMap
import com.cysanor.theflighttracker.database.models.TerminalMap
import com.cysanor.theflighttracker.database.models.Timezone
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Room compares version 8 with the version stored in the file, and exportSchema = false stops Room
 * writing schema JSON. fallbackToDestructiveMigration below lets Room drop and recreate tables
 * when the versions differ and no migration is given.
 */
@Database(
    entities = [
        Airline::class,
        Airport::class,
        Aircraft::class,
        FlightNotification::class,
        TerminalMap::class,
        SeatMap::class,
        Timezone::class,
        Country::class,
    ], version = 8, exportSchema = false
)
/**
 * Room generates the concrete subclass, including every abstract DAO getter listed here.
 */
abstract class StaticFlightInfoDatabase : RoomDatabase() {
    abstract fun airlineDao(): AirlineDao
    abstract fun airportDao(): AirportDao
    abstract fun aircraftDao(): AircraftDao
    abstract fun terminalMapDao(): TerminalMapDao
    abstract fun SeatMapDao(): SeatMapDao
    abstract fun timezoneDao(): TimezoneDao
    abstract fun countryDao(): CountryDao

    companion object {
        /**
         * Null until the first getDatabase(context) call, and null again after removeInstance.
         * Both getDatabase overloads read it.
         */
        private var instance: StaticFlightInfoDatabase? = null
        /**
         * Returns the instance that was already built. Throws IllegalStateException if none exists
         * yet or removeInstance has cleared it.
         */
        fun getDatabase(): StaticFlightInfoDatabase {
            return instance ?: throw IllegalStateException("Must call getDatabase(Context context) at least once before calling getDatabase()!")
        }
        /**
         * Builds only when instance is null. A later call with a different context returns the
         * existing database and ignores the new context.
         */
        fun getDatabase(context: Context): StaticFlightInfoDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context,
                    StaticFlightInfoDatabase::class.java,
                    "flightapp.db"
                ).fallbackToDestructiveMigration().addCallback(object : Callback() {
                    // Fills a freshly created database from the bundled SQL dump, one statement per line
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // Room calls onCreate only when it creates the database file's tables, not
                        // on every open, so the dump is loaded once per fresh database.
                        super.onCreate(db)
                        try {
                            val inputStream = context.assets.open("sqldump.sql")
                            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                                db.beginTransaction()
                                var line: String? = reader.readLine()
                                while (line != null) {
                                    // Each line is passed to execSQL as one statement, so every
                                    // statement in sqldump.sql must sit on exactly one line.
                                    db.execSQL(line)
                                    line = reader.readLine()
                                }
                                // Marking success before endTransaction commits the whole dump as
                                // one unit.
                                db.setTransactionSuccessful()
                                db.endTransaction()
                            }
                        } catch (e: IOException) { }
                    }
                }).build()
            }
            // Non-null here because the branch above assigns it whenever it was null.
            return instance!!
        }
        /**
         * After this call, getDatabase() throws until getDatabase(context) builds a new instance.
         */
        fun removeInstance() {
            instance = null
        }
    }

}
