/*
 * Paging details in ImpalaResponseMetaDataNew. The limit field has no default, while next defaults
 * to null.
 */
package com.cysanor.networkingframework.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Pagination(
    val limit: Int,
    val next: String? = null
)
