/*
 * Provides one logging entry point for main tab actions, taking the selected tab index and a
 * string value.
 */
package com.cysanor.theflighttracker.util

object AnalyticsHelper {

    fun logMainTabAction(selectedTab: Int,
                                 value: String){
    }
}
