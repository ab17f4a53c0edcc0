/*
 * Content info nested in response metadata; missing fields stay null and unknown ones are ignored.
 */
package com.cysanor.impalaanalyticsframework

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponseContentInfo (
    val expiryInterval: Int? = null,
    val createdTimestamp: Int? = null,
    val formatVersion: Int? = null
)
