/*
 * Contract for a check that reports whether its regulation applies to a given context.
 */
package com.cysanor.privacy.filters

import android.content.Context
import com.cysanor.privacy.Regulation

interface PrivacyFilter {
    fun doesFilterApply(context: Context) : Boolean
    val regulation: Regulation
}
