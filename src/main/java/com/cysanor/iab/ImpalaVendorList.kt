/*
 * Models a vendor list document bound by Jackson: versions, CMP identity, string-keyed permission
 * maps, texts, vendors and additional-consent vendors. Three properties read JSON keys with other
 * names, and the five maps default to empty.
 */
package com.cysanor.iab

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaVendorList(
    val version: Int,
    val gvlSpecificationVersion: Int,
    val vendorListVersion: Int,
    var tcfPolicyVersion: Int,
    var cmpId: Int,
    var cmpVersion: Int,
    @JsonProperty("additionConsentListVersion")
    var additionalConsentListVersion: Int,
    var lastUpdated: String,
    val purposes: Map<String, Permission> = emptyMap(),
    val specialPurposes: Map<String, Permission> = emptyMap(),
    val features: Map<String, Permission> = emptyMap(),
    val specialFeatures: Map<String, Permission> = emptyMap(),
    val dataCategories: Map<String, Permission> = emptyMap(),
    val texts: Texts,
    @JsonProperty("vendors")
    val vendorList: List<Vendor>,
    @JsonProperty("additionalConsent")
    val acVendorList: List<ACVendor>
)
