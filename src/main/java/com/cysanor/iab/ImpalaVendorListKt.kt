@file:JvmName("ImpalaVendorListKt")

package com.cysanor.iab

/**
 * This function returns whether a data retention has no values in its attributes.
 *
 * @return true if the purposes and special purposes are empty and there is no standard retention.
 */
internal fun DataRetention.isEmpty() = purposes.isEmpty() && specialPurposes.isEmpty() && stdRetention == null
