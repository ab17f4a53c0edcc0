/*
 * Callback contract with one hook for closing and one for purchasing an item by name.
 */
package com.cysanor.gdpr

interface GDPRConsentListener {
    fun onClosing()
    fun purchase(item: String)
}
