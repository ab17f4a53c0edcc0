/*
 * Values for the origin field of ConsentDetails, with Unknown as a catch-all.
 */
package com.cysanor.impalaanalyticsframework

enum class Origin {
    Launch,
    Settings,
    Unknown,
}
