/*
 * Asks for notification permission through the activity's registered launcher.
 */
package com.cysanor.theflighttracker.activities

import android.Manifest

fun MainActivity.permissionRequestBody() {
    permissionResultHandler.launch(Manifest.permission.POST_NOTIFICATIONS)
}
