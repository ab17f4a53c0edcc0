package com.cysanor.theflighttracker.database.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Kept in table terminal_map with an index on airport_id; all fields but id are nullable.
 */
@Entity(
    "terminal_map", indices = [
        Index("airport_id")
    ]
)
data class TerminalMap(
    @PrimaryKey(true)
    val id: Int = 0,
    val airport_id: String?,
    val overview: String?,
    val name: String?,
    val filename: String?
) : Serializable
