/*
 * Binds a layover header view. It shows the date in the medium localized format of the default
 * locale and paints the header and its icons in the active flight-status colors. The note and
 * boarding-pass icons appear only when their flags are true, and both flags default to false.
 * Views are looked up once at construction, so bindView can run repeatedly on the same root.
 */
package com.cysanor.theflighttracker.shared.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.cysanor.theflighttracker.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class FlightLayoverHeaderContainer(var rootView: View) {
    val date = rootView.findViewById(R.id.header_date) as TextView
    val calendarLogo = rootView.findViewById(R.id.header_logo) as ImageView
    val noteLogo = rootView.findViewById(R.id.note_logo) as ImageView
    val boardingPassLogo = rootView.findViewById(R.id.boardingpass_logo) as ImageView

    fun bindView(zonedDateTime: ZonedDateTime, hasNote: Boolean = false, hasPass: Boolean = false) {
        var resources = rootView.resources

        date.text = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(zonedDateTime)
        rootView.setBackgroundColor(resources.getColor(R.color.header_flightstatus_active_background))
        date.setTextColor(resources.getColor(R.color.header_flightstatus_active))

        // mutate() gives this view's drawable its own state, so the tint does not spread to other
        // views that share the same drawable resource.
        var mutatedCalendarDrawable = calendarLogo.drawable.mutate()
        DrawableCompat.setTint(mutatedCalendarDrawable, resources.getColor(R.color.header_flightstatus_active))

        var mutatedNoteDrawable = noteLogo.drawable.mutate()
        DrawableCompat.setTint(mutatedNoteDrawable, resources.getColor(R.color.header_flightstatus_active))

        noteLogo.visibility = if (hasNote) View.VISIBLE else View.GONE
        boardingPassLogo.visibility = if (hasPass) View.VISIBLE else View.GONE
    }
}
