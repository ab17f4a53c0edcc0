/*
 * Builds the header at the top of settings: a profile animation, a username that can be edited,
 * and three counts for stored flights, favourite airports and favourite airlines. The username is
 * read from and written to default shared preferences under "settings_username". The edit button
 * opens a dialog prefilled with the current name, and confirming it calls saveUsername. The counts
 * are queried inside AsyncHelper.run and then posted back to the views, so they appear after the
 * header is drawn.
 */
package com.cysanor.theflighttracker.features.settings

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder

import com.cysanor.framework.core.async.AsyncHelper
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.models.FavoriteType
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.databinding.PreferenceHeaderBinding

import java.util.Locale

class PreferenceCategoryHeader : Preference {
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
        // Assumes the item view was inflated from the layout behind PreferenceHeaderBinding.
        val binding = PreferenceHeaderBinding.bind(holder.itemView)

        var manufacturer = Build.MANUFACTURER
        val avatar = binding.imageView7
        // The image folder is set before the animation data is loaded.
        avatar.setImageAssetsFolder("profile_anim/images")
        avatar.setAnimation("profile_anim/data.json")
        // The profile animation is not played on Huawei devices
        if (manufacturer?.lowercase(Locale.ROOT)?.contains("huawei") != true) {
            avatar.playAnimation()
        }

        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        // If the key is missing, the field starts empty.
        val usernameStr = preference.getString("settings_username", "")

        val username = binding.username
        username.setText(usernameStr)
        val edit = binding.editUsername
        edit.setOnClickListener {
            var usernameDialogTxt = username.text.toString()
            val input = EditText(context)
            input.setText(username.text)
            // The EditText is the dialog's only content view and fills the space it is given.
            input.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            val builder = AlertDialog.Builder(context)
            builder.setView(input)
                .setTitle(R.string.edit_username_title)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    saveUsername(username, input)
                }
                .setNegativeButton(android.R.string.no) { _, _ -> }
            builder.show()
        }
        // All three counts are read in this block and applied together in one posted runnable, so
        // the views never show a partial set of numbers.
        AsyncHelper.run {
            // The count is the size of the whole list returned by myFlights(), so the full list is
            // loaded just to count it.
            val flightsStored = MyFlightsDatabaseV2.getDatabase().flightDao.myFlights().size
            val airports = MyFlightsDatabaseV2.getDatabase().favoritesDao.favCount(FavoriteType.Airport)
            val airlines = MyFlightsDatabaseV2.getDatabase().favoritesDao.favCount(FavoriteType.Airline)
            // View.post runs the update on the main thread, which owns these views.
            binding.flightsstored.post {
                binding.flightsstored.text = flightsStored.toString()
                binding.textView11.text = airports.toString()
                binding.textView12.text = airlines.toString()

                // The counts are made visible only after their text is set.
                binding.flightsstored.visibility = View.VISIBLE
                binding.textView11.visibility = View.VISIBLE
                binding.textView12.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empty input is stored as an empty string, and the hint makes the empty field show
     * placeholder text instead of nothing.
     */
    private fun saveUsername(username: TextView, input: EditText) {
        username.text = input.text.toString()
        username.setHint(R.string.edit_username_hint)
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        // commit() writes synchronously, so the next bind reads the new name.
        preference.edit().putString("settings_username", input.text.toString()).commit()
    }
}
