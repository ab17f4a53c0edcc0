/*
 * Models the older vendor list layout bound by Jackson, where localized UI texts arrive as a list
 * under "localisations" and vendors use the older vendor types.
 */
package com.cysanor.iab

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the older JSON are skipped instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ImpalaVendorListOld(
    val vendorListVersion: Int,
    @JsonIgnore
    var tcfPolicyVersion: Int = 2,
    var cmpId: Int,
    var cmpVersion: Int,
    @JsonProperty("additionConsentListVersion")
    var additionalConsentListVersion: Int,
    var lastUpdated: String,
    @JsonProperty("localisations")
    val localizationMap: List<UITextsOld>,
    @JsonProperty("vendors")
    val vendorList: List<VendorOld>,
    @JsonProperty("additionalConsent")
    val acVendorList: List<ACVendorOld>
)
