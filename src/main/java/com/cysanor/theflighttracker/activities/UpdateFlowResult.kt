package com.cysanor.theflighttracker.activities

import android.app.Activity
import androidx.preference.PreferenceManager
import com.cysanor.theflighttracker.util.updater.UpdateChecker
import com.cysanor.theflighttracker.util.updater.UpdateRequestCode

/**
 * The answer to an update flow that UpdateChecker started: a recommended update the user turns down
 * is not offered again; without a required one the app does not go on.
 */
internal fun MainActivity.updateFlowResult(requestCode: Int, resultCode: Int) {
    if (resultCode == Activity.RESULT_OK) return
    when (requestCode) {
        UpdateRequestCode.UPDATE_RECOMMENDED_REQUESTCODE -> PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean(UpdateChecker.CAN_SHOW_RECOMMENDED_UPDATE, false).apply()
        UpdateRequestCode.UPDATE_REQUIRED_REQUESTCODE -> finish()
    }
}
