/*
 * Holds an airline id and a flight number, taken either from a JSON object or from direct
 * arguments, and Jackson maps the two fields to the short keys "a" and "n".
 */
package com.cysanor.theflighttracker.shared.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import org.json.JSONObject

class FlightCode: Serializable {
    @JsonProperty("a")
    lateinit var airlineId: String
    @JsonProperty("n")
    lateinit var flightNumber: String

    var airlineName: String? = null
    var airlineDisplayCode: String? = null

    constructor(flightCodeJSON: JSONObject) {
        // optString yields an empty string for a missing key, so both lateinit fields are set
        // here.
        airlineId = flightCodeJSON.optString("AIRID")
        flightNumber = flightCodeJSON.optString("FNR")
    }

    constructor(airlineId: String, flightNumber: String) {
        this.airlineId = airlineId
        this.flightNumber = flightNumber
    }

    override fun toString(): String {
        // If airlineDisplayCode is unset, flight number 123 prints as "null 123".
        return "$airlineDisplayCode $flightNumber"
    }
}
