/*
 * Immutable aircraft record in which only id is required; every other field may be null, and
 * Serializable lets instances go through Java object serialization.
 */
package com.cysanor.theflighttracker.database.models

import java.io.Serializable

data class Aircraft (
        val id: String,
        val planeClass: String?,
        val name: String?,
        val engine: String?,
        val avgSpeed: Double?,
        val wideBody: Int?,
        val wikipedia: String?,
        val image: String?,
        val nr_of_images: Int?,
        val summary: String?,
        val wingspan: Float?,
        val length: Float?,
        val height: Float?,
        val seating_capacity: Int?,
        val crew: Int?,
        val range: Int?
    ) : Serializable
