/*
 * Envelope that ImpalaOAuthResponseConverter decodes before handing only its data back to callers.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponseNew<T>(
    val data: T? = null,
    val meta: ImpalaResponseMetaDataNew? = null
)
