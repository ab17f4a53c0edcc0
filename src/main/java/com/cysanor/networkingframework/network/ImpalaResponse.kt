/*
 * Generic response envelope decoded by Jackson. Unknown JSON fields are ignored, and absent ones
 * stay null.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponse<T>(
    val data: T? = null,
    val meta: ImpalaResponseMetaData? = null,
    val code: Int? = null
)
