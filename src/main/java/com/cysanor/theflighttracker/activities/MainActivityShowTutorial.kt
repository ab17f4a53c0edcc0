/*
 * Exposes the activity's my-flight tutorial through a thin wrapper call.
 */
package com.cysanor.theflighttracker.activities

fun MainActivity.showMyFlightTutorialBody() {
    showMyFlightTutorial()
}
