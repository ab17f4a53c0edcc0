package com.cysanor.theflighttracker.database.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Kept in table seat_map with an index on airline_id; every field except id is nullable.
 */
@Entity(
    "seat_map", indices = [
        Index("airline_id")
    ]
)
data class SeatMap(
    @PrimaryKey(true)
    val id: Int = 0,
    val airline_id: String?,
    val aircraft_id: String?,
    val name: String?,
    val url: String?
)
