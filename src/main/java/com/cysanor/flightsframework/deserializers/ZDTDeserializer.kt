/*
 * Reads a JSON string value and parses it as an ISO zoned date-time, which can be an offset with
 * an optional bracketed zone id.
 */
package com.cysanor.flightsframework.deserializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.node.TextNode
import java.io.IOException
import java.time.ZonedDateTime

class ZDTDeserializer : JsonDeserializer<ZonedDateTime>() {
    @Throws(IOException::class)
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): ZonedDateTime {
        // The whole current value is read as a tree and cast to TextNode, so a number, object or
        // array throws ClassCastException instead of parsing.
        return ZonedDateTime.parse((p?.codec?.readTree<TreeNode>(p) as TextNode).asText())
    }
}
