/*
 * Room entity recording a recently used item by its dbId and RecentType, with dbId indexed.
 */
package com.cysanor.theflighttracker.database.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index("dbId")
    ]
)
data class Recent(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var dbId: String,
    var type: RecentType
)
