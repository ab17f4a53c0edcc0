/*
 * Holds a flight search response: the delegating creator makes Jackson bind the entire JSON value
 * to flightList, so the reply is read as the list of flight groups itself.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResults @JsonCreator(mode = JsonCreator.Mode.DELEGATING) constructor(@param:JsonProperty("s") val flightList: List<FlightGroup>? = null)
