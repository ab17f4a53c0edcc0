/*
 * Pairs a language code with the Texts object for that language.
 */
package com.cysanor.iab

data class UITexts(
    val languageCode: String,
    val texts: Texts
)
