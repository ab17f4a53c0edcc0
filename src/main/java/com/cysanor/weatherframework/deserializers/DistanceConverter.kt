/*
 * Jackson converter that reads a JSON object of numeric entries as a map and keeps only the value
 * under key "k"; CurrentCondition uses it for visibility.
 */
package com.cysanor.weatherframework.deserializers

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.fasterxml.jackson.databind.util.Converter

class DistanceConverter: Converter<Map<String, Double>, Double?> {

    override fun getInputType(typeFactory: TypeFactory): JavaType {
        return typeFactory.constructMapLikeType(Map::class.java, String::class.java, Double::class.java)
    }

    override fun getOutputType(typeFactory: TypeFactory): JavaType? {
        return typeFactory.constructMapLikeType(Map::class.java, String::class.java, Double::class.java)
    }

    override fun convert(value: Map<String, Double>): Double? {
        // A missing "k" entry yields null rather than an exception.
        return value["k"]
    }

}
