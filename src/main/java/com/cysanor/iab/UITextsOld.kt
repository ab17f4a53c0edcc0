/*
 * Pairs a language code with Texts and four Permission lists, each empty when not given.
 */
package com.cysanor.iab

data class UITextsOld(
    val languageCode: String,
    val texts: Texts,
    val purposes: List<Permission> = emptyList(),
    val specialPurposes: List<Permission> = emptyList(),
    val features: List<Permission> = emptyList(),
    val specialFeatures: List<Permission> = emptyList()
)
