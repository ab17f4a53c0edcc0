/*
 * Shows a one-off spotlight hint over a view with a fixed look, and on dismissal stores false
 * under the given preference key in the default shared preferences. Title and description are
 * string resource ids; a null id shows an empty string.
 */
package com.cysanor.theflighttracker.util

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import androidx.preference.PreferenceManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.cysanor.theflighttracker.R

object TapTargetHelper {
    /**
     * Needs a live activity, which supplies both the strings and the window the hint is drawn
     * over.
     */
    fun showTargetForView(atx: Activity, target: View, title: Int?, description: Int?, key: String?) {
        TapTargetView.showFor(atx,
            TapTarget.forView(target,
                if (title != null) atx.getString(title) else "",
                if (description != null) atx.getString(description) else "")
                .outerCircleColor(R.color.blue)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.White)
                .titleTextSize(20)
                .titleTextColor(R.color.White)
                .descriptionTextSize(14)
                .descriptionTextColor(R.color.White)
                .textColor(R.color.White)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.Black)
                .drawShadow(true)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(60)
                .cancelable(true), object : TapTargetView.Listener() {
            // Keeps the library's default handling of a tap on the target.
            override fun onTargetClick(view: TapTargetView) {
                super.onTargetClick(view)
            }

            override fun onOuterCircleClick(view: TapTargetView?) {
                // Tapping outside the target circle dismisses the hint; view is assumed non-null
                // here.
                view!!.dismiss(true)
            }

            override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                super.onTargetDismissed(view, userInitiated)
                // A null key skips the write; commit writes synchronously before returning.
                if (key != null) {
                    PreferenceManager.getDefaultSharedPreferences(atx)
                        .edit()
                        .putBoolean(key, false)
                        .commit()
                }
            }
        })

    }
}
