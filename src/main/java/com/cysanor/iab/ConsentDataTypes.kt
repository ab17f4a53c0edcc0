package com.cysanor.iab

/**
 * Kinds of consent object shown by the detail layer, and the HEADER_* sections of its text.
 */
enum class ConsentDataTypes {
    VENDOR,
    PURPOSE,
    SPECIAL_FEATURE,
    SPECIAL_PURPOSE,
    DEVICE_STORAGE_DISCLOSURES,
    TEXT_DESCRIPTION,
    HEADER_SHORT,
    HEADER_PURPOSE,
    HEADER_LEGIT,
    HEADER_SPECIALFEATURE,
    HEADER_USAGE,
    HEADER_RETENTION
}
