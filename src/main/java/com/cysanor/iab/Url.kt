/*
 * Parcelize generates the Parcelable code for a language id and two nullable strings.
 */
package com.cysanor.iab

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Url(
    val langId: String,
    val privacy: String?,
    val legIntClaim: String?
): Parcelable
