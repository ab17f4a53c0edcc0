package com.cysanor.theflighttracker.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Default id 0 lets Room generate the key; name may be null.
 */
@Entity
data class Timezone(
    @PrimaryKey(true)
    val id: Int = 0,
    val name: String?
) : Serializable
