/*
 * Holds the airport code, city, time and am/pm views, looked up once from one location section of
 * a flight row so binding code can reach them directly.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.view.View
import android.widget.TextView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView

class MyFlightsLocationContainer(var itemView: View) {
    var airportId: TextView = itemView.findViewById(R.id.airportId)
    var airportCity: TextView = itemView.findViewById(R.id.city)
    var time: VerticalMarqueeTextView = itemView.findViewById(R.id.time)
    var amPm: VerticalMarqueeTextView = itemView.findViewById(R.id.amPm)
}
