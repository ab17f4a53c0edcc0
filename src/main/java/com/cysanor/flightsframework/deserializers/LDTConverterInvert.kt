/*
 * Formats a LocalDateTime as ISO local date-time text and appends a Z, which gives the shape that
 * LDTConverter strips and parses back.
 */
package com.cysanor.flightsframework.deserializers

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.fasterxml.jackson.databind.util.Converter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LDTConverterInvert : Converter<LocalDateTime, String> {

    override fun getInputType(p0: TypeFactory): JavaType = p0.constructSimpleType(LocalDateTime::class.java, null)

    override fun getOutputType(p0: TypeFactory): JavaType = p0.constructSimpleType(String::class.java, null)

    /**
     * ISO_LOCAL_DATE_TIME writes no offset of its own. It always prints seconds and adds a
     * fraction only when nanoseconds are nonzero.
     */
    override fun convert(p0: LocalDateTime?): String = "${p0?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}Z"
}
