/*
 * Binds a layover footer view: it is hidden when the count is zero or negative, and otherwise
 * shown with a pluralized flight count.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.view.View
import android.widget.TextView
import com.cysanor.theflighttracker.R

class FlightLayoverFooterContainer(var rootView: View) {
    var flightAmount = rootView.findViewById(R.id.layover_amount) as TextView

    fun bindView(layoverCount: Int) {
        if(layoverCount <= 0) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE
        }

        // Text is set even when hidden; the count both picks the plural form and fills the format
        // argument.
        flightAmount.text = rootView.context.resources.getQuantityString(R.plurals.trip_flightcount_text, layoverCount, layoverCount)
    }
}
