/*
 * Content details nested in ImpalaResponseMetaData. Every field is optional, and unknown JSON
 * fields are ignored.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponseContentInfo(
    val expiryInterval: Int? = null,
    val createdTimestamp: Int? = null,
    val formatVersion: Int? = null
)
