/*
 * Drives Play in-app updates for one activity, choosing the update type by comparing a fixed build
 * number with remote-config thresholds. Construction stores the instance as the weakly held
 * singleton and registers it as a lifecycle observer. onCreate queries update info, while onStart
 * and onStop add and remove the download listener. When a download finishes, either the listener
 * or the next onCreate shows an indefinite snackbar whose action installs the update.
 */
package com.cysanor.theflighttracker.util.updater

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cysanor.theflighttracker.R
import java.lang.ref.WeakReference

class UpdateChecker<T: Activity>(private val ctx: T, lifeCycle: Lifecycle): DefaultLifecycleObserver {

    /**
     * Read when the update-info task succeeds, not when onCreate runs, so setting it before that
     * callback still suppresses every flow and snackbar from it.
     */
    var skipUpdateCheck = false

    init {
        // Each new instance replaces the previous one here, and the weak reference does not keep
        // the activity alive.
        singleton = WeakReference(this)
        lifeCycle.addObserver(this)
    }

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(ctx)
    /**
     * Registered only between onStart and onStop, so a download that finishes while stopped is
     * picked up by the DOWNLOADED branch in onCreate instead.
     */
    val listener =  InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val v: View = ctx.findViewById(R.id.root)
            popupSnackbarForCompleteUpdate(v)
        }
    }

    override fun onStart(owner: LifecycleOwner) { appUpdateManager.registerListener(listener) }
    override fun onStop(owner: LifecycleOwner) { appUpdateManager.unregisterListener(listener) }
    override fun onCreate(owner: LifecycleOwner) {
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener { info ->
            if (skipUpdateCheck) return@addOnSuccessListener
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                // Remote-config thresholds are compared with this fixed number, and a missing key
                // reads as 0, so no flow starts for it. Example: a required value of 810 gives 802
                // < 810, which starts an immediate flow.
                val currentBuildNumber = 802L
                val minimumRecommendedVersionNumber = FirebaseRemoteConfig.getInstance().getLong("recommended_app_version")
                val minimumRequiredVersionNumber = FirebaseRemoteConfig.getInstance().getLong("required_app_version")

                if (currentBuildNumber < minimumRequiredVersionNumber) {
                    appUpdateManager.startUpdateFlowForResult(info, ctx, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), UpdateRequestCode.UPDATE_REQUIRED_REQUESTCODE)
                }
                else if (currentBuildNumber < minimumRecommendedVersionNumber) {
                    // Defaults to true, so the flexible prompt shows unless false has been stored
                    // under this key.
                    if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(CAN_SHOW_RECOMMENDED_UPDATE, true))
                        appUpdateManager.startUpdateFlowForResult(info, ctx, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(), UpdateRequestCode.UPDATE_RECOMMENDED_REQUESTCODE)
                }
            }
            else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Resumes an update flow that is already in progress.
                // A flexible download also reads as in progress, so only a required update resumes
                // as immediate.
                val updateType = if (802L < FirebaseRemoteConfig.getInstance().getLong("required_app_version")) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
                // Example: a required value of 800 makes 802 < 800 false, so the resumed flow is
                // flexible.
                appUpdateManager.startUpdateFlowForResult(info, ctx, AppUpdateOptions.newBuilder(updateType).build(), 1337)
            }
            else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                val v: View = ctx.findViewById(android.R.id.content)
                popupSnackbarForCompleteUpdate(v)
            }
        }
    }

    private fun popupSnackbarForCompleteUpdate(view: View) =
        Snackbar.make(
            view,
            ctx.getString(R.string.an_update_has_just_been_downloaded),
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            // completeUpdate installs the downloaded update and restarts the app.
            setAction(ctx.getString(R.string.restart)) { appUpdateManager.completeUpdate() }
            show()
        }

    companion object {
        const val CAN_SHOW_RECOMMENDED_UPDATE = "CAN_SHOW_RECOMMENDED_UPDATE_POPUP"
        var singleton: WeakReference<UpdateChecker<*>>? = null
    }
}
