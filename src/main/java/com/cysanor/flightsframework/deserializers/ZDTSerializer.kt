/*
 * Writes a ZonedDateTime as an ISO offset date-time string that ZDTDeserializer can parse again.
 */
package com.cysanor.flightsframework.deserializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZDTSerializer : JsonSerializer<ZonedDateTime>() {
    @Throws(IOException::class)
    override fun serialize(value: ZonedDateTime?, gen: JsonGenerator?, provider: SerializerProvider?) {
        // If either value is missing, nothing is written for this field.
        if (value == null || gen == null) return
        // ISO_OFFSET_DATE_TIME keeps only the offset, so a region zone id does not survive a round
        // trip.
        gen.writeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
