package com.cysanor.iab

/**
 * Receives the resultant actions of a privacy popup.
 */
interface PrivacyPopupListener {
    /**
     * Called when the user confirms the privacy settings in a privacy popup.
     */
    fun confirmClick()

    /**
     * Called when the user rejects the privacy settings in a privacy popup.
     */
    fun rejectClick()

    /**
     * Called when the user goes back in a privacy popup.
     */
    fun backClick()
}
