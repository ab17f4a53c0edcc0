/*
 * Builds a LiveFlightInfoWrapper from a JSON object with an integer "ts" and an array "ps", where
 * each flight is an inner array read by position rather than by key. The inner element order must
 * match the LiveFlightInfo constructor exactly.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * JsonDeserializer to deserialize the LiveFlightInfoWrapper class.
 * This needs to be done explicitly because each flight arrives
 * as a nested array of positional values.
 */
class LFIDeserializer : JsonDeserializer<LiveFlightInfoWrapper>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): LiveFlightInfoWrapper {
        val tree = p.codec.readTree<JsonNode>(p)

        val ts = tree.get("ts")
        val ps = tree.get("ps")

        val list = arrayListOf< LiveFlightInfo>()
        // The wrapper receives the same list instance that the loop fills afterwards, so it ends
        // up holding every flight.
        val liveFlightWrapper = LiveFlightInfoWrapper(ts.intValue(), list)

        // Indexes 0 to 8 map to text, two doubles, two floats, a float pair, an int turned into
        // UInt, and an int. toUInt keeps the bits, so -1 becomes 4294967295. A missing index
        // yields null from get and throws here.
        for (flight in ps){
            list.add(LiveFlightInfo(
                flight.get(0).asText(),

                flight.get(1).doubleValue(),
                flight.get(2).doubleValue(),

                flight.get(3).floatValue(),
                flight.get(4).floatValue(),
                Pair(flight.get(5).floatValue(), flight.get(6).floatValue()),

                flight.get(7).intValue().toUInt(),
                flight.get(8).intValue()
            )
            )
        }

        return liveFlightWrapper
    }

}
