/*
 * Builds the ordered list of layout resource IDs for the flight-detail tiles.
 * loadTileConfiguration returns 21 IDs in the same fixed order on every call, so a tile's index in
 * the list is its display position.
 */
package com.cysanor.theflighttracker.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.cysanor.theflighttracker.R

object FlightDetailSettingsHelper {

    fun loadTileConfiguration(context: Context): ArrayList<Int> {

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Entries are not unique: the v3 header layout is added five times, once ahead of each
        // later group of tiles, so a layout ID alone does not identify one position.
        val result = ArrayList<Int>()

        // Hard-coded tile ordering.
        result.add(R.layout.flight_details_v2_boarding_pass)
        result.add(R.layout.flight_details_v2_header)
        result.add(R.layout.list_item_myflight_flight_flightdetails)
        result.add(R.layout.flight_details_v2_terminalgate)
        result.add(R.layout.flight_details_baggage_claim)
        result.add(R.layout.flight_details_v3_notificationtoggle)
        result.add(R.layout.flight_details_note)
        result.add(R.layout.flight_details_v3_header)
        result.add(R.layout.flight_details_v3_airline_list)
        result.add(R.layout.flight_details_v3_subscription_ad)
        result.add(R.layout.flight_details_v3_seatmap)
        result.add(R.layout.flight_details_v3_header)
        result.add(R.layout.flight_details_v3_airports)
        result.add(R.layout.flight_details_v3_header)
        result.add(R.layout.flight_details_destination_weather)
        result.add(R.layout.flight_details_destination_timezone)
        result.add(R.layout.flight_details_v3_header)
        result.add(R.layout.flight_details_v3_plane)
        result.add(R.layout.flight_details_v3_live_info)
        result.add(R.layout.flight_details_v3_header)
        result.add(R.layout.flight_details_flight_settings)

        // A new list is built on each call, so a caller can reorder or trim it without affecting
        // later calls.
        return result
    }
}
