/*
 * Deserializes JSON into a Location. It reads the whole object as a tree, then binds that tree to
 * CityLocation or AirportLocation through the parser's own codec, so each concrete class's normal
 * mapping applies.
 */
package com.cysanor.flightsframework

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.node.ObjectNode
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.CityLocation
import com.cysanor.flightsframework.models.Location
import java.io.IOException

class LocationDeserializer : JsonDeserializer<Location>() {
    @Throws(IOException::class)
    override fun deserialize(
        p: JsonParser?,
        ctxt: DeserializationContext?
    ): Location {
        val codec: ObjectCodec? = p?.codec
        // The !! makes a null parser or codec fail here with a NullPointerException instead of
        // returning a Location.
        val node: ObjectNode = codec?.readTree(p)!!
        // The "type" field selects the concrete location class; anything but "city" is an airport
        return when(node.get("type").asText()) {
            "city" -> codec.treeToValue(node,CityLocation::class.java)
            else -> {
                codec.treeToValue(node,AirportLocation::class.java)
            }
        }
    }
}
