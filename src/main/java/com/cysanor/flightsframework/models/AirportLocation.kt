/*
 * Wraps an Airport as a Location and answers city, id and name by reading them from the wrapped
 * item. Unknown JSON keys are ignored and keys use snake_case.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(`as` = AirportLocation::class)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
class AirportLocation(type: LocationType, val item: Airport): Location(type) {
    /**
     * These getters read item on each access and store no copies.
     */
    override val city get() = item.city
    override val id get() = item.id
    override val name get() = item.name
}
