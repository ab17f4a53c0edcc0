/*
 * Jackson converter that reduces a map-shaped JSON value to the integer under key "d".
 */
package com.cysanor.weatherframework.deserializers

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.fasterxml.jackson.databind.util.Converter

class DirectionConverter: Converter<Map<String, Any?>, Int?> {

    override fun getInputType(typeFactory: TypeFactory): JavaType {
        return typeFactory.constructMapLikeType(Map::class.java, String::class.java, Any::class.java)
    }

    override fun getOutputType(typeFactory: TypeFactory): JavaType? {
        return null
    }

    override fun convert(value: Map<String, Any?>): Int? {
        // The nullable cast turns a missing key into null, but a non-Int value, such as a Double,
        // throws ClassCastException.
        return value["d"] as Int?
    }

}
