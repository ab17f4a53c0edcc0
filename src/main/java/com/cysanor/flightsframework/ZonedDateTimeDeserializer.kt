/*
 * Jackson deserializer that turns the current JSON token's text into a threetenbp ZonedDateTime.
 */
package com.cysanor.flightsframework

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime>() {

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): ZonedDateTime {
        // Text must be in ISO zoned form, such as "2020-01-01T10:00+01:00[Europe/Paris]"; other
        // text makes parse throw.
        return ZonedDateTime.parse(p?.text)
    }

}
