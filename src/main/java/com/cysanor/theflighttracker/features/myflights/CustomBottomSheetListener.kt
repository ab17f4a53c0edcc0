/*
 * Declares one no-argument update() callback; implementers decide what refreshing means.
 */
package com.cysanor.theflighttracker.features.myflights

interface CustomBottomSheetListener {
    fun update()
}
