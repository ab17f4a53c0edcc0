/*
 * Lets a screen be told to reload its content; scrollToTop does nothing unless overridden.
 */
package com.cysanor.theflighttracker.shared.fragments

interface RefreshListener {
    fun refresh()

    fun scrollToTop() {

    }
}
