/*
 * Reads and writes rows of useractivity through Room. The converters turn each ZonedDateTime into
 * zoned ISO text and each LocalDate argument into its ISO day, so the day lookups compare text
 * with text.
 */
package com.cysanor.impalaanalyticsframework.anonymousanalytics

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.cysanor.impalaanalyticsframework.UserActivity
import com.cysanor.impalaanalyticsframework.UserActivityEvent
import java.time.LocalDate

/**
 * Stored user activities, one row per date and event (implemented by UserActivityDao_Impl).
 */
@Dao
@TypeConverters(UserActivityConverters::class)
interface UserActivityDao {

    /**
     * A row with the same date and event is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserActivity(activity: UserActivity)

    /**
     * Room's delete matches the row by the entity's primary key, not by every column.
     */
    @Delete
    fun removeUserActivity(activity: UserActivity)

    @Query("SELECT * FROM useractivity")
    fun loadAllUserActivities(): List<UserActivity>

    /**
     * Returns null when no row matches. A row stored as 2026-12-18T23:30:00+01:00[Europe/Berlin]
     * matches 2026-12-18, because that is its day in its own zone.
     */
    @Query("SELECT * FROM useractivity where substr(date, 1, 10) = :date and event = :event")
    fun loadUserActivityWithDateAndEvent(date: LocalDate, event: UserActivityEvent): UserActivity?

    @Query("SELECT * FROM useractivity WHERE :dateFrom <= substr(date, 1, 10) and :dateTo >= substr(date, 1, 10)")
    fun loadUserActivitiesInRange(dateFrom: LocalDate, dateTo: LocalDate): List<UserActivity>
}
