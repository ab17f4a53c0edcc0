/*
 * Pairs a live frame's ts value with its aircraft list, which is read from the JSON key ps.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.annotation.JsonProperty

class LiveFlightInfoWrapper (
    var ts: Int,
    @JsonProperty("ps")
    var list: List<LiveFlightInfo>
) {

}
