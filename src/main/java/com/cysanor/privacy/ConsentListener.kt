/*
 * A callback told which Regulation's consent changed; it carries no status value.
 */
package com.cysanor.privacy

interface ConsentListener {
    fun consentChanged(regulation: Regulation)
}
