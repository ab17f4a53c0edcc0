/*
 * Asks the user to rate the app, driven by a launch count kept in default shared preferences under
 * "REVIEW_LAUNCHES". incrementLaunchCounter raises the count, shouldShowReviewRequestDialog checks
 * it against the threshold, and the dialog is shown at once through showRequestDialog or queued
 * with PopupManager, which later calls show with the bundle from getBundle. Showing resets the
 * count to 0, while rating or declining stores a negative marker that stops further counting.
 * isShowingRequestDialog blocks a second dialog while one is open.
 */
package com.cysanor.framework.core.social.rating

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.cysanor.framework.R
import com.cysanor.framework.core.general.LaunchCounter
import com.cysanor.framework.core.popups.Popup
import com.cysanor.framework.core.popups.PopupManager
import com.cysanor.framework.core.popups.Priority

object ReviewManager: Popup {
    /**
     * Negative markers stored under "REVIEW_LAUNCHES" mean never ask again.
     */
    val REVIEW_ALREADY_PLACED = -2
    val REVIEW_DONT_SHOW = -1
    val REVIEW_LAUNCHES_REQUIRED = 5
    /**
     * When set, the next incrementLaunchCounter call only clears this flag and skips one count.
     */
    var dontCountLaunchesUntilNextLaunch = false
    var isShowingRequestDialog = false

    fun shouldShowReviewRequestDialog(ctx: Context): Boolean {
        // A missing value reads as -1, so no dialog before the first count.
        val launches = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("REVIEW_LAUNCHES", -1)
        // 5 gives true, 4 gives false, and -2 or -1 give false.
        return !isShowingRequestDialog && launches >= 0 && launches >= REVIEW_LAUNCHES_REQUIRED
    }

    /**
     * show reads these same keys back.
     */
    fun getBundle(appName: String, @StringRes message: Int, packageName: String) = Bundle().apply {
        putString("appName",appName)
        putInt("message",message)
        putString("packageName",packageName)
    }

    fun showRequestDialog(ctx: Context, appName: String, @StringRes message: Int, packageName: String) {
        show(ctx, getBundle(appName, message, packageName))
    }

    /**
     * Returns false only if an equal triple is already queued; since each call builds a new
     * bundle, a repeat call is added again.
     */
    fun queueRequestDialog(appName: String, @StringRes message: Int, packageName: String) = PopupManager.addPopup(this, Priority.High, getBundle(appName, message, packageName))

    /**
     * A null bundle shows nothing.
     */
    override fun show(ctx: Context, bundle: Bundle?) {
        bundle?.let {
            if(!isShowingRequestDialog){
                isShowingRequestDialog = true
                val appName = it.getString("appName","")
                val message = it.getInt("message",0)
                val packageName = it.getString("packageName","")
                val editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit()

                val listener = DialogInterface.OnClickListener { dialog, which ->

                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            if (editor != null) {
                                // Stops counting for good, since incrementLaunchCounter returns
                                // early on negative values.
                                editor.putInt("REVIEW_LAUNCHES", REVIEW_ALREADY_PLACED)
                                editor.commit()
                            }
                            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                            dialog.dismiss()
                        }
                        // Leaves the count at the 0 written when the dialog appeared, so the user
                        // is asked again once it reaches 5.
                        DialogInterface.BUTTON_NEUTRAL -> dialog.dismiss()
                        DialogInterface.BUTTON_NEGATIVE -> {
                            if (editor != null) {
                                editor.putInt("REVIEW_LAUNCHES", REVIEW_DONT_SHOW)
                                editor.commit()
                            }
                            dialog.dismiss()
                        }
                    }
                }

                // Not cancelable, so only the three buttons close it; the dismiss listener then
                // frees the guard.
                AlertDialog.Builder(ctx)
                        .setTitle("Rate $appName")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(R.string.review_no, listener)
                        .setNeutralButton(R.string.review_later, listener)
                        .setPositiveButton(R.string.review_rate, listener)
                        .setOnDismissListener {
                            isShowingRequestDialog = false
                        }.show()

                // This runs as soon as the dialog is displayed, before any click, so a later
                // positive or negative click overwrites the 0 with its marker.
                editor!!.putInt("REVIEW_LAUNCHES", 0)
                editor.commit()
            }
        }
    }

    fun incrementLaunchCounter(ctx: Context) {
        // Skipping here clears the flag, so only one launch goes uncounted.
        if(dontCountLaunchesUntilNextLaunch)
        {
            dontCountLaunchesUntilNextLaunch = false
        }
        else
        {
            val launches = LaunchCounter.getLaunches(ctx,"REVIEW_LAUNCHES",3)
            //Do not increase launch counter once the user declined or already rated
            if(launches < 0){
                return
            }else {
                LaunchCounter.incrementLaunch(ctx,"REVIEW_LAUNCHES")
            }
        }
    }

}
