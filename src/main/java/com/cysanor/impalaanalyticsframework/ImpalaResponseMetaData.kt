/*
 * Meta block of an ImpalaResponse, holding content info and a code, both optional.
 */
package com.cysanor.impalaanalyticsframework

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponseMetaData(
    val contentInfo: ImpalaResponseContentInfo? = null,
    val code: Int? = null
)
