/*
 * Metadata of ImpalaResponseNew, holding a string code, a message and optional pagination.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponseMetaDataNew(
    val code: String? = null,
    val message: String? = null,
    val pagination: Pagination? = null
)
