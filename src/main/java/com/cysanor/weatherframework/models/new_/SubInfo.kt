/*
 * Code-and-name pair used for country and regions; either part may be null.
 */
package com.cysanor.weatherframework.models.new_

data class SubInfo(
    val code: String?,
    val name: String?
)
