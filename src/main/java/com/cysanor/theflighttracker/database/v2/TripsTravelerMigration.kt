package com.cysanor.theflighttracker.database.v2

import androidx.room.migration.AutoMigrationSpec

/**
 * The spec named by the 2 to 3 auto migration of MyFlightsDatabaseV2; it adds no steps of its own.
 */
class TripsTravelerMigration : AutoMigrationSpec
