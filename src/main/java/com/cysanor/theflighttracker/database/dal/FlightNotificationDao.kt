/*
 * Stores FlightNotification rows in the FlightNotifications table and reads them all, by a list of
 * flight ids, or by a single flightId.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.cysanor.theflighttracker.database.models.FlightNotification
import com.cysanor.theflighttracker.util.Converters

/**
 * Placed on the DAO, the annotation applies Converters only to this interface's methods.
 */
@TypeConverters(Converters::class)
@Dao
interface FlightNotificationDao {

    /**
     * ABORT makes inserting a notification whose key already exists throw, rather than skip or
     * replace it. On success the call returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertNotification(notification: FlightNotification): Long

    @Delete
    fun removeNotification(notification: FlightNotification)

    /**
     * Clears the whole table in one statement.
     */
    @Query("DELETE FROM FlightNotifications")
    fun removeAllNotifications()

    @Query("SELECT * FROM FlightNotifications")
    fun getNotifications(): List<FlightNotification>

    @Query("SELECT * FROM FlightNotifications WHERE flightId IN (:flightIds)")
    fun getNotificationsForIds(flightIds: List<String>): List<FlightNotification>

    @Query("SELECT * FROM FlightNotifications WHERE flightId = :flightId")
    fun getNotification(flightId: String): FlightNotification

    /**
     * Counts every notification stored for a flight, so the result can exceed 1. hasNotification
     * only reports 0 or 1.
     */
    @Query("SELECT COUNT(*) FROM FlightNotifications WHERE flightId = :flightId")
    fun getNotificationCountForFlightId(flightId: String): Int

    @Query("SELECT EXISTS(SELECT * FROM FlightNotifications WHERE flightId = :flightId)")
    fun hasNotification(flightId: String): Int
}
