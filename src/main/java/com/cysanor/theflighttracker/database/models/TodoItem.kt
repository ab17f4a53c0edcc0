/*
 * Room entity for a to-do entry linked by flightId, holding its text and completion flag.
 */
package com.cysanor.theflighttracker.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class TodoItem(
    @PrimaryKey(true)
    var id: Long = 0,
    var flightId: String,
    var description: String,
    var completed: Boolean,
) : Serializable
