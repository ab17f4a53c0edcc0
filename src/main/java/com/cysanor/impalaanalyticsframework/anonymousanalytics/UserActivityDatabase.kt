package com.cysanor.impalaanalyticsframework.anonymousanalytics

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room database of the anonymous usage report: the single useractivity table, schema version 1
 * (implemented by UserActivityDatabase_Impl).
 */
abstract class UserActivityDatabase : RoomDatabase() {
    abstract val userActivityDao: UserActivityDao

    companion object {
        @Volatile
        private var instance: UserActivityDatabase? = null

        /**
         * Builds the "useractivity" database on the first call; later calls return the same
         * instance.
         */
        fun getDatabase(context: Context): UserActivityDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext,
                    UserActivityDatabase::class.java, "useractivity").build().also { instance = it }
            }
    }
}
