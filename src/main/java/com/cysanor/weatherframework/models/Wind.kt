/*
 * Wind reading bound by Jackson from the short JSON keys "d", "s" and "g"; each value passes
 * through its converter before the field is set.
 */
package com.cysanor.weatherframework.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cysanor.weatherframework.deserializers.DirectionConverter
import com.cysanor.weatherframework.deserializers.DistanceConverter

class Wind {
    @field:JsonProperty("d")
    @field:JsonDeserialize(converter=DirectionConverter::class)
    var degrees: Int? = 0

    @field:JsonProperty("s")
    @field:JsonDeserialize(converter=DistanceConverter::class)
    var windSpeed: Double? = 0.0

    /**
     * Gust shares the speed converter.
     */
    @field:JsonProperty("g")
    @field:JsonDeserialize(converter =DistanceConverter::class)
    var gustSpeed: Double? = 0.0
}
