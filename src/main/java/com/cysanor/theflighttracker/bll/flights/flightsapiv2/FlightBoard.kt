/*
 * Wraps the list of flights read from the JSON field "f"; the no-argument constructor yields a
 * board whose flight list is null.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightBoard @JsonCreator(mode = JsonCreator.Mode.DELEGATING) constructor(@JsonProperty("f") val flightList: List<FlightV2>?) {

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    constructor() : this(null)
}
