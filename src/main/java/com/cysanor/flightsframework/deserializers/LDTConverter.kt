/*
 * Turns a timestamp string into a LocalDateTime by cutting off its last character and parsing the
 * rest as an ISO local date-time. The two type methods tell Jackson which types this conversion
 * links.
 */
package com.cysanor.flightsframework.deserializers

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.fasterxml.jackson.databind.util.Converter
import java.time.LocalDateTime

class LDTConverter : Converter<String, LocalDateTime> {


    override fun getInputType(p0: TypeFactory): JavaType = p0.constructSimpleType(String::class.java, null)
    override fun getOutputType(p0: TypeFactory): JavaType = p0.constructSimpleType(LocalDateTime::class.java, null)

    // Drops the trailing character (the 'Z' zone marker) before parsing
    override fun convert(p0: String?): LocalDateTime {
        // Any last character is cut, whatever it is. An empty string throws here, because
        // lastIndex is -1 and substring(0, -1) is out of range.
        val input = p0?.substring(0, p0.lastIndex)
        return LocalDateTime.parse(input)
    }

}
