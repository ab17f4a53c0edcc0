/*
 * Indexes a JSON array of airport delay objects by each object's "ID" string, so callers can test
 * for an airport and read its delay index; the raw array text stays available in JSON.
 */
package com.cysanor.theflighttracker.shared.models

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AirportDelays(detailsInJson: JSONArray?) {


    val JSON: String? = detailsInJson?.toString()
    private val airportDelays = HashMap<String, JSONObject>()

    init {
        if (detailsInJson != null) {
            for (i in 0 until detailsInJson.length()) {
                try {
                    val delayObject = detailsInJson.getJSONObject(i)
                    val airportId = delayObject.getString("ID")
                    // Entries that are not objects or lack an "ID" are skipped by the catch; a
                    // repeated ID keeps the last object.
                    airportDelays[airportId] = delayObject
                } catch (e: JSONException) {

                }
            }
        }
    }

    fun hasAirportDelayFor(airportId: String): Boolean {
        // Keys are stored as given, so only IDs stored in uppercase can match; for example, "jfk"
        // looks up "JFK".
        val airportIdUppercase = airportId.uppercase()
        return airportDelays.containsKey(airportIdUppercase)
    }

    fun getAirportDelayFor(airportId: String): Double? {
        val airportIdUppercase = airportId.uppercase()
        // The method returns 0.0, not null, when the airport is absent or its "INDEX" value is
        // missing or not numeric.
        var result = 0.0
        val airportDelay = airportDelays[airportIdUppercase]
        if (airportDelay != null) {
            try {
                    result = airportDelay.getDouble("INDEX")
            } catch (e: JSONException) {

            }
        }
        return result
    }

    val size: Int get() = airportDelays.size
}
