/*
 * Jackson deserializer that reduces a JSON object of numeric entries to one Double, choosing the
 * entry from the name of the property being read. createContextual must run before deserialize,
 * because deserialize depends on the name it stores.
 */
package com.cysanor.weatherframework.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.ContextualDeserializer
import java.io.IOException
import java.util.Locale

class BoxedJsonDeserializer : JsonDeserializer<Double>(), ContextualDeserializer {
    private var name: String? = null

    override fun createContextual(ctxt: DeserializationContext, property: BeanProperty): JsonDeserializer<*> {
        // The same instance is returned, so the stored name is that of the property contextualised
        // last.
        name = property.member.name
        return this
    }

    // Picks the unit entry of the boxed value based on the name of the property being read
    @Throws(IOException::class)
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Double {
        val node: JsonNode = jp.codec.readTree<JsonNode>(jp)

        // Checks run in order, so a name containing both "degrees" and "temperature" reads "d".
        if (name!!.contains("degrees")) return  node.get("d").asDouble()

        if (name!!.contains("precipitation") || name!!.contains("pressure")) return  node.get("m").asDouble()

        if (name!!.contains("temperature")) return  node.get("f").asDouble()

        // Only this check lowercases, so "windSpeed" matches but "Visibility" does not.
        if (name!!.lowercase(Locale.getDefault()).contains("speed") || name!!.contains("visibility")) return  node.get("k").asDouble()


        // Names matching no check yield 0.0, not an error.
        return 0.0
    }
}
