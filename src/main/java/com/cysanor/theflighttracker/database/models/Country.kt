package com.cysanor.theflighttracker.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A country of the reference data, kept in table country; id is the ISO code, as in "NL".
 */
@Entity("country")
data class Country(
    @PrimaryKey
    val id: String,
    val name: String?
) : Serializable
