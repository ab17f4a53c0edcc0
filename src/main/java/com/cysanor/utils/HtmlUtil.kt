/*
 * Parses an HTML string into styled Spanned text using the legacy parsing mode.
 */
package com.cysanor.utils

import android.text.Html
import android.text.Spanned

object HtmlUtil {
    fun fromHtml(html: String): Spanned {
        val result: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        return result
    }
}
