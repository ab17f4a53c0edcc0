/*
 * Holds display strings in five string-keyed maps, with Jackson reading two of them from the keys
 * viewTitles and cellTitle.
 */
package com.cysanor.iab

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every map defaults to empty when its constructor argument is omitted.
 */
data class Texts(
    @JsonProperty("viewTitles") val screenTitles: Map<String, String> = mapOf(),
    val descriptions: Map<String, String> = mapOf(),
    val sectionTitles: Map<String, String> = mapOf(),
    val buttonTitles: Map<String, String> = mapOf(),
    @JsonProperty("cellTitle") val cellTitles: Map<String, String> = mapOf()
)
