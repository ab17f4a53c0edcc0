/*
 * Builds a LiveFlightPath from a JSON object whose fields sit under short keys, and fills its list
 * of PositionUpdate entries from the "ps" array. Each key is read from the parsed tree, so a
 * missing top-level key gives null and fails on the first accessor call. For present nodes that
 * are non-numeric, asInt returns 0.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * JsonDeserializer to deserialize the LiveFlightPath class.
 * This needs to be done explicitly because the server sends
 * the values under short keys.
 */
class LFPDeserializer : JsonDeserializer<LiveFlightPath>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): LiveFlightPath {
        val tree = p.codec.readTree<JsonNode>(p)

        // extract the values
        val fid = tree.get("fid")
        val fn = tree.get("fn")
        val ae = tree.get("ae")
        val dap = tree.get("dap")
        val aap = tree.get("aap")
        val ua = tree.get("ua")
        val st = tree.get("st")
        val ps = tree.get("ps")

        // add them into the object
        val positionUpdates = arrayListOf<PositionUpdate>()
        // The argument order differs from the lookup order: st is passed before ua, matching the
        // constructor's parameter positions.
        val liveFlight = LiveFlightPath(
            fid.asText(),
            fn.asText(),
            ae.asText(),
            dap.asText(),
            aap.asText(),
            st.asInt(),
            ua.asInt().toUInt(),
            positionUpdates
        )

        // Each element of "ps" must be an object with lt, lg, a, d, gs, vs, st and ua. gs and vs
        // are grouped into one Pair, and ua is converted to UInt by its bits.
        for (update in ps) {
            positionUpdates.add(
                PositionUpdate(
                    update.get("lt").asDouble(),
                    update.get("lg").asDouble(),
                    update.get("a").floatValue(),
                    update.get("d").floatValue(),
                    Pair(update.get("gs").floatValue(), update.get("vs").floatValue()),
                    update.get("st").asInt(),
                    update.get("ua").asInt().toUInt()
                )
            )
        }


        return liveFlight
    }

}
