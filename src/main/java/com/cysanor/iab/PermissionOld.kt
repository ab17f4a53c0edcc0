package com.cysanor.iab

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A permission presented to the user. It can be a `Purpose`, `Special Purpose`,
 * `Feature` or `Special Feature`.
 */
@Parcelize
data class PermissionOld(
    val id: Int,
    val name: String,
    val description: String,
    val descriptionLegal: String
) : Parcelable
