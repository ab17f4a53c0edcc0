/*
 * Wraps a City as a Location whose city, id and name all come from the wrapped item, and Jackson
 * builds this exact class from snake_case JSON, skipping unknown keys.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
@JsonDeserialize(`as` = CityLocation::class)
@JsonIgnoreProperties(ignoreUnknown = true)
class CityLocation (type: LocationType, val item: City): Location(type) {

    override val city: City
        get() = item

    /**
     * The item's id is turned into text with toString, so callers always get a String.
     */
    override val id: String
        get() = item.id.toString()

    override val name: String?
        get() = item.name
}
