package com.cysanor.theflighttracker.activities

import androidx.preference.PreferenceManager
import com.cysanor.framework.core.popups.PopupManager
import com.cysanor.framework.core.social.rating.ReviewManager
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.migration.MigrationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Counts this launch for the review prompt, and queues the prompt once enough launches have passed.
 */
internal fun MainActivity.countLaunchForReview() {
    ReviewManager.incrementLaunchCounter(this)
    if (ReviewManager.shouldShowReviewRequestDialog(this))
        ReviewManager.queueRequestDialog(getString(R.string.app_name), R.string.review_request_message, packageName)
}

/**
 * After the splash and consent: the prompt to retrieve the previous version's flights while its
 * cache still holds some, otherwise the queued popup of the highest priority.
 */
internal suspend fun MainActivity.showLaunchPopups() {
    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
    if (!prefs.getBoolean(MigrationHelper.MIGRATION_POPUP_SHOWN, false)
        && withContext(Dispatchers.IO) { MigrationHelper.shouldShowMigrationPopup(this@showLaunchPopups) })
        MigrationHelper.showMigrationPopup(this)
    else
        PopupManager.showPopup(this)
}
