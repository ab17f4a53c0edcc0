/*
 * Holds several groups of UI strings, each a map keyed by string, read by Jackson.
 */
package com.cysanor.iab

import com.fasterxml.jackson.annotation.JsonProperty

data class TextsOld(
    @JsonProperty("viewTitles") val screenTitles: Map<String, String> = emptyMap(),
    val descriptions: Map<String, String> = emptyMap(),
    val sectionTitles: Map<String, String> = emptyMap(),
    val buttonTitles: Map<String, String> = emptyMap(),
    @JsonProperty("cellTitle") val cellTitles: Map<String, String> = emptyMap()
)
