/*
 * Metadata carried by ImpalaResponse: a numeric code and optional content details.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponseMetaData(
    val code: Int? = null,
    val contentInfo: ImpalaResponseContentInfo? = null
)
