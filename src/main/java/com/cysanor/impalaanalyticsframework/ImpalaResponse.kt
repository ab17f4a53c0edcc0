/*
 * Generic response envelope for Jackson; every field is nullable and unknown JSON properties are
 * ignored.
 */
package com.cysanor.impalaanalyticsframework

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaResponse<T>(
    val data: T? = null,
    val meta: ImpalaResponseMetaData? = null,
    val code: Int? = null
)
