package com.cysanor.theflighttracker.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Links two flights by flightId; id stays null until Room generates one on insert.
 */
@Entity
data class Layover(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val startFlight: String,
    val endFlight: String,
)
