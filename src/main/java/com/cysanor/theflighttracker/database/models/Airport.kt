/*
 * Holds one airport's codes, position, links and summary as a Serializable value; timezone and
 * mapList sit outside the constructor, so equals, hashCode, toString and copy ignore them.
 */
package com.cysanor.theflighttracker.database.models

import java.io.Serializable

data class Airport(
    val id: String,
    val iata: String?,
    val icao: String?,
    val code: String?,
    val name: String?,
    val shortName: String?,
    val latitude: Float?,
    val longitude: Float?,
    val elevation: Float?,
    val city: String?,
    val country_id: String?,
    val state_code: String?,
    val classification: Int?,
    val wikipedia: String?,
    val facebook: String?,
    val twitter: String?,
    val website: String?,
    val summary: String?,
    val weather_id: Long?,
    val timezone_id: Int?,
    val city_id: Int?,
    var gradientStyle: Int?
) : Serializable {
    /**
     * Starts null and has to be assigned after construction; copy() leaves it null again.
     */
    var timezone: Timezone? = null
    var mapList: List<TerminalMap>? = null
}
