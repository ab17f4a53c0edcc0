/*
 * Holds the flight section's views, looked up once at construction: the detailed status text, the
 * progress bar, and location containers wrapping the departure and arrival child views.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.cysanor.theflighttracker.R

class MyFlightsFlightContainerViewHolder(view: View){
    var flightStatus:           TextView = view.findViewById(R.id.flight_advanced_status)
    var flightProgress:         SeekBar  = view.findViewById(R.id.seekBar)
    var departure:              MyFlightsLocationContainer = MyFlightsLocationContainer(view.findViewById(R.id.departure))
    var arrival:                MyFlightsLocationContainer = MyFlightsLocationContainer(view.findViewById(R.id.arrival))
}
