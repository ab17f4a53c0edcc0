/*
 * Callbacks a consent page raises for back, confirm and reject clicks.
 */
package com.cysanor.gdpr

interface GDPRViewPagerListener {
    fun backClick()
    fun confirmClick(data: Map<String, Any>?)
    fun rejectClick()
}
