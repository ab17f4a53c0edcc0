package com.cysanor.iab

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The information a vendor needs to store to the local device in order to provide the service.
 */
@Parcelize
data class StoredInformation(
    val identifier: String,
    val type: String,
    val maxAgeSeconds: Long,
    val domain: String?,
    val domains: List<String>?,
    val purposes: List<Int> = listOf()
) : Parcelable
