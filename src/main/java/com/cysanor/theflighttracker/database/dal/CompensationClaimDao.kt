/*
 * Persists CompensationClaim rows per flightId. Single-claim lookups come in three forms:
 * LiveData, a Flow (both re-emit when the table changes), and a blocking call. Batch queries
 * select claims for many flights, claims whose hasNotification is 0 or NULL, and claims with
 * claimStatus 1.
 */
package com.cysanor.theflighttracker.database.dal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysanor.theflighttracker.database.models.CompensationClaim
import kotlinx.coroutines.flow.Flow

@Dao
interface CompensationClaimDao {
    /**
     * IGNORE skips a conflicting insert and returns -1, otherwise the call returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCompensationClaimEvent(calEvent: CompensationClaim): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCompensationClaimEvents(calEvent: List<CompensationClaim>)

    @Update
    fun updateCompensationClaimEvent(calEvent: CompensationClaim)

    /**
     * Updates each claim by its primary key. Claims with no matching row are skipped.
     */
    @Update
    fun updateCompensationClaimEvents(calEvent: List<CompensationClaim>)

    @Delete
    fun deleteCompensationClaimEvent(calEvent: CompensationClaim)

    @Query("SELECT * FROM CompensationClaim ORDER BY flightId DESC")
    fun loadAllCompensationClaimEvents(): List<CompensationClaim>

    /**
     * LIMIT 1 keeps the result to a single row even if several claims share the flightId.
     */
    @Query("SELECT * FROM CompensationClaim WHERE flightId = :flightId LIMIT 1")
    fun loadCompensationClaimForFlightId(flightId: String): LiveData<CompensationClaim?>

    @Query("SELECT * FROM CompensationClaim WHERE flightId = :flightId LIMIT 1")
    fun loadCompensationClaimForFlightIdFlow(flightId: String): Flow<CompensationClaim?>

    @Query("SELECT * FROM CompensationClaim WHERE flightId = :flightId LIMIT 1")
    fun loadCompensationClaimForFlightIdSynchronous(flightId: String): CompensationClaim?

    @Query("SELECT * FROM CompensationClaim WHERE flightId IN (:flightId) AND (hasNotification IS 0 OR hasNotification IS NULL) LIMIT 1")
    fun loadCompensationClaimsForFlightIdsWithoutNotificationsSent(flightId: List<String>): List<CompensationClaim>

    /**
     * Rows with higher calendarCreationInProgress values come first.
     */
    @Query("SELECT * FROM CompensationClaim WHERE flightId IN (:flightId) ORDER BY calendarCreationInProgress DESC")
    fun loadCompensationClaimsForFlightIds(flightId: List<String>): List<CompensationClaim>

    @Query("SELECT * FROM CompensationClaim WHERE claimStatus = 1")
    fun loadCompensationClaimsWithoutUpdatesSent(): List<CompensationClaim>

    /**
     * Returns 1 if a claim exists for the flightId and 0 if not.
     */
    @Query("SELECT EXISTS(SELECT * FROM CompensationClaim WHERE flightId = :flightId)")
    fun hasCompensationClaim(flightId: String): Int
}
