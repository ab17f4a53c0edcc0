/*
 * Shows a settings row with two buttons for bringing older flight records into the app. Declining
 * stores a dismissal flag and hides the row. Accepting stores two flags, queues MigrateOldWorker
 * as named unique work with TOAST set in its input, and hides the row. The click listeners are
 * attached again on every bind.
 */
package com.cysanor.theflighttracker.features.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.jobs.MigrateOldWorker

class ImportOldFlightsPreference : Preference {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    )

    constructor(context: Context) : super(context)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The bound layout must contain button6 and button7 as Buttons, because these casts fail
        // if either view is missing or has a different type.
        val deny = holder.findViewById(R.id.button6) as Button
        val accept = holder.findViewById(R.id.button7) as Button
        deny.setOnClickListener {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            // commit() writes synchronously, so the flag is stored before the row is hidden.
            sharedPrefs.edit().putBoolean("dismissedSettingsMigration3", true).commit()
            isVisible = false
        }
        accept.setOnClickListener {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPrefs.edit().putBoolean("migratedManually3", true)
                .putBoolean("shownMigrationPopup", true).commit()
            // The worker receives TOAST=true as input data.
            val data: Data = Data.Builder()
                .putBoolean("TOAST", true).build()
            val work = OneTimeWorkRequest.Builder(MigrateOldWorker::class.java)
                .setInputData(data).build()

            // Because of the unique name with KEEP, a "MigrateFlights" request that is still
            // pending or running stays in place and this one is dropped, so repeated taps cannot
            // queue duplicate migrations.
            WorkManager.getInstance().beginUniqueWork("MigrateFlights", ExistingWorkPolicy.KEEP, work).enqueue()
            isVisible = false
        }
    }
}
