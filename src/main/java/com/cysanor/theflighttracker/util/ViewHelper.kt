/*
 * Formats flight times and delays into Android text views, choosing theme or resource colors by
 * comparing actual times against scheduled ones. The two marquee methods build a list of
 * VerticalMarqueeTextItem values, each pairing a text with a color, and hand the whole list to the
 * view in one setText call. The plain TextView methods set a single string and, for arrival, a
 * color. Every setter returns without effect when its view is null, and a null DateTimeFormatter
 * falls back to the "h:mm a" pattern; getTimeTextView only returns a string for the caller to
 * place.
 */
package com.cysanor.theflighttracker.util

import android.util.TypedValue
import android.widget.TextView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextItem
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextView
import java.text.DateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

object ViewHelper {
    val TAG: String = "ViewHelper"

    fun setVerticalMarqueeTextViewWithTime(
        textView: VerticalMarqueeTextView?,
        scheduledDate: ZonedDateTime,
        actualDate: ZonedDateTime?,
        formatter: DateTimeFormatter?,
        timezoneOffset: Float
    ) {
        if (textView != null) {

            // Allow a null format and use a default one instead
            val formatter: DateTimeFormatter = formatter ?: DateTimeFormatter.ofPattern("h:mm a")

            val items: ArrayList<VerticalMarqueeTextItem> = ArrayList()
            val context = textView.context

            val colors = TypedValue()

            // Each resolveAttribute call overwrites colors, so only the most recent lookup decides
            // which resource colors.resourceId names when the color is read below; the attribute
            // must resolve to a color resource for getColor to load it.
            context.theme.resolveAttribute(R.attr.color_text_flight_early, colors, true)
            context.theme.resolveAttribute(R.attr.color_text_flight_delayed, colors, true)

            // Add the scheduled date
            var dateStringScheduled: CharSequence = formatter.format(scheduledDate)
            // The scheduled time is always the first item, and an actual time is appended only
            // when it differs from it, so equal times or a null actual leave a single item.
            items.add(VerticalMarqueeTextItem(
                dateStringScheduled,
                context.resources.getColor(colors.resourceId)
            ))

            // Check if actual exists
            if (actualDate != null) {

                // Check if early (no delay)
                if (actualDate.isBefore(scheduledDate)) {

                    context.theme.resolveAttribute(R.attr.color_text_flight_early, colors, true)

                    val dateStringActual: CharSequence = formatter.format(actualDate)
                    items.add(VerticalMarqueeTextItem(
                        dateStringActual,
                        context.resources.getColor(colors.resourceId)
                    ))
                } else if (actualDate.isAfter(scheduledDate)) {

                    context.theme.resolveAttribute(R.attr.color_text_flight_delayed, colors, true)

                    val dateStringActual: CharSequence = formatter.format(actualDate)
                    items.add(VerticalMarqueeTextItem(
                        dateStringActual,
                        context.resources.getColor(colors.resourceId)
                    ))
                }
            }

            textView.setText(items)
        }
    }

    /**
     * Shows the status text in the secondary color, followed by an early or delay label carrying
     * the gap between the two dates; a null actual or equal dates leave only the status item.
     */
    fun setVerticalMarqueeTextViewWithStatusAndDelay(
        textView: VerticalMarqueeTextView?,
        scheduled: Date,
        actual: Date?,
        formatter:DateTimeFormatter?,
        status: String
    ){
        if (textView != null) {
            val context = textView.context
            val items: ArrayList<VerticalMarqueeTextItem> = ArrayList()

            val typedValue = TypedValue()

            // Resolve to attribute for color_text_secondary
            context.theme.resolveAttribute(R.attr.color_text_secondary, typedValue, true)
            items.add(VerticalMarqueeTextItem(status, context.resources.getColor(typedValue.resourceId)))

            // Allow a null format and use a default one instead
            val formatter: DateTimeFormatter = formatter ?: DateTimeFormatter.ofPattern("h:mm a")

            context.theme.resolveAttribute(R.attr.color_text_flight_early, typedValue, true)

            if (actual != null) {
                // The difference is absolute, so whether the label says early or delay comes from
                // the before/after checks below, not from a sign.
                val difference = abs(
                    scheduled.time - actual.time
                )

                // Split the difference into whole days, hours and minutes
                val days = (difference / (1000 * 60 * 60 * 24)).toFloat().roundToInt()
                // Worked example: a gap of 90,061,000 ms gives 1 day, leaving 3,661,000 ms for 1
                // hour and 61,000 ms for 1 minute, which builds "1d 1h 1m " with a trailing space.
                // The divisions run on Long values, so roundToInt only converts numbers that are
                // already whole.
                val hours = (difference % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)).toFloat().roundToInt()
                val minutes = (difference % (1000 * 60 * 60) / (1000 * 60)).toFloat().roundToInt()

                var differenceStringFallback = ""

                // Zero parts are left out, and a gap under one minute leaves the string empty, so
                // the label then ends right after its colon.
                if (days > 0) {
                    differenceStringFallback += "${days}d "
                }
                if (hours > 0) {
                    differenceStringFallback += "${hours}h "
                }
                if (minutes > 0) {
                    differenceStringFallback += "${minutes}m "
                }
                // The label words come from string resources, and the color attribute is resolved
                // again just before each item so the color matches the chosen branch.
                if (actual.before(scheduled)){
                    context.theme.resolveAttribute(R.attr.color_text_flight_early, typedValue, true)
                    items.add(VerticalMarqueeTextItem("${context.getString(R.string.flightState_early)}: $differenceStringFallback", context.resources.getColor(typedValue.resourceId)))
                } else if (actual.after(scheduled)){
                    context.theme.resolveAttribute(R.attr.color_text_flight_delayed, typedValue, true)
                    items.add(VerticalMarqueeTextItem("${context.getString(R.string.dictionary_delay)}: $differenceStringFallback", context.resources.getColor(typedValue.resourceId)))
                }
            }

            textView.setText(items)
        }
    }

    /**
     * Shows the actual arrival time when present and the scheduled one otherwise, colored red only
     * when the actual time is later than scheduled and green in every other case.
     */
    fun setTimeTextView(
        textView: TextView?,
        arrivalDate: ZonedDateTime,
        actualArrivalDate: ZonedDateTime?,
        formatter: DateTimeFormatter?,
        timezoneOffset: Float
    ) {
        if (textView != null) {

            val formatter: DateTimeFormatter = formatter ?: DateTimeFormatter.ofPattern("h:mm a")


            val context = textView.context

            var date = arrivalDate
            val color: Int = if (actualArrivalDate == null) {
                context.resources.getColor(R.color.green)
            } else {
                date = actualArrivalDate

                if (actualArrivalDate.isBefore(arrivalDate)) {
                    context.resources.getColor(R.color.green)
                } else if (actualArrivalDate.isAfter(arrivalDate)) {
                    context.resources.getColor(R.color.red)
                } else {
                    context.resources.getColor(R.color.green)
                }
            }

            textView.setTextColor(color)

            val dateString: String = formatter.format(date)
            textView.text = dateString
        }
    }

    fun setDateTextView(textView: TextView?, date: Date, formatter: DateFormat?, timezoneOffset: Float) {
        // Nothing is set when either the view or the formatter is null.
        if (textView != null && formatter != null) {
            // Shifts the instant by the offset given in hours before formatting, for example 5.5
            // becomes 19,800,000 ms; toInt drops any fraction of a millisecond.
            val convertedDate = Date((date.time + (timezoneOffset * 3600000).toInt()).toLong())
            val dateString: String = formatter.format(convertedDate)

            textView.text = dateString
        }
    }

    fun getTimeTextView(date: ZonedDateTime, twentyFourHourFormat: Boolean): String {
        val formatter: DateTimeFormatter = if (twentyFourHourFormat) {
            DateTimeFormatter.ofPattern("HH:mm")
        } else {
            DateTimeFormatter.ofPattern("h:mm a")
        }
        // Uppercasing makes the 12-hour marker read as, for example, "9:05 PM" whatever case the
        // locale's marker has.
        return formatter.format(date).uppercase()
    }

}
