/*
 * Builds the time labels a vertical marquee view shows for a flight, and runs a schedules search
 * for a TripIt flight. Each time-text method compares the scheduled time with a later one, colors
 * that later time as early or delayed, and returns it ahead of an uncolored scheduled-time item.
 * The formatters are the file-level values in FlightExtensionsKt.
 */
package com.cysanor.theflighttracker.util.frameworkextensions

import android.content.Context

import com.cysanor.flightsframework.SchedulesApi
import com.cysanor.flightsframework.models.FlightTimes
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.tripit.TripItController
import com.cysanor.theflighttracker.shared.models.FlightLocationInfo
import com.cysanor.theflighttracker.shared.view.VerticalMarqueeTextItem
import com.cysanor.theflighttracker.util.DateUtils

import org.json.JSONObject

object FlightExtensions {

    /**
     * Calls the full form with addAMPM false.
     */
    fun timeTexts(context: Context, info: FlightTimes): ArrayList<VerticalMarqueeTextItem> {
        return timeTexts(context, info, false)
    }

    fun timeTexts(context: Context, info: FlightTimes, addAMPM: Boolean): ArrayList<VerticalMarqueeTextItem> {

        val use24HrFormat = DateUtils.is24HourFormat(context)
        val ret = ArrayList<VerticalMarqueeTextItem>()
        // For example, scheduled 10:00 and most accurate 10:20 gives the delayed color; equal
        // times give -1, the same value the scheduled item uses.
        val colorDiff = when {
            info.scheduledAt.isAfter(mostAccurateTime(info)) -> context.resources.getColor(R.color.myflight_early_color)
            info.scheduledAt.isBefore(mostAccurateTime(info)) -> context.resources.getColor(R.color.myflight_delayed_color)
            else -> -1
        }

        // Use the 24 hour format when the device is set to it, otherwise the 12 hour format
        val dateFormat = if (use24HrFormat) simpleDateFormat else date12hformat
        var estimatedTime = info.scheduledAt.format(dateFormat)
        var actualTime = info.actualAt?.format(dateFormat)
        // A 12-hour device with addAMPM turns 14:05 into "2:05 PM"; a 24-hour device gives "14:05"
        // and ignores addAMPM.
        if (!use24HrFormat && addAMPM) {
            estimatedTime += " " + amPmFormat.format(info.scheduledAt)
            actualTime += " " + info.actualAt?.format(amPmFormat)
        }

        // Only show the actual time if it exists and is different
        // than the estimated time
        if (info.actualAt != null && !estimatedTime.equals(actualTime, ignoreCase = true)) {
            // The texts are compared at minute precision, so an actual time of 14:05:40 against a
            // scheduled 14:05 adds no item.
            ret.add(VerticalMarqueeTextItem(actualTime!!, colorDiff))
        }

        // No matter what show the estimated time
        ret.add(VerticalMarqueeTextItem(estimatedTime, -1))
        return ret
    }

	/**
	 * amPmFormat has only the marker pattern, so each text is just AM or PM. info.date must be
	 * non-null, since it is formatted unconditionally.
	 */
	fun timeTextsAMPM (
		context: Context,
		info: FlightLocationInfo
	) : ArrayList<VerticalMarqueeTextItem> {
		val ret = ArrayList<VerticalMarqueeTextItem>()
		val colorDiff = when {
			info.actualDate != null && info.date!!.isAfter(info.actualDate) -> context.resources.getColor(R.color.myflight_early_color)
			info.actualDate != null && info.date!!.isBefore(info.actualDate) -> context.resources.getColor(R.color.myflight_delayed_color)
			else -> -1
		}

		// No matter what show the estimated time
		var estimatedTime = amPmFormat.format(info.date)
		var actualTime = info.actualDate?.format(amPmFormat)
		// Only show the actual time if it exists and is different
		// than the estimated time
		if (actualTime != null && info.date != info.actualDate) {
			// The check compares dates, not texts, so two times that both read PM still add this
			// item.
			ret.add(VerticalMarqueeTextItem(actualTime, colorDiff))
		}
		ret.add(VerticalMarqueeTextItem(estimatedTime, -1))
		return ret
	}

    /**
     * Like the FlightLocationInfo form, but the later time is mostAccurateTime(info), which is
     * added whenever it differs from scheduledAt.
     */
    fun timeTextsAMPM (
        context: Context, info: FlightTimes
    ) : ArrayList<VerticalMarqueeTextItem> {
        val ret = ArrayList<VerticalMarqueeTextItem>()
        val colorDiff = when {
            info.scheduledAt.isAfter(mostAccurateTime(info)) -> context.resources.getColor(R.color.myflight_early_color)
            info.scheduledAt.isBefore(mostAccurateTime(info)) -> context.resources.getColor(R.color.myflight_delayed_color)
            else -> -1
        }
        // No matter what show the estimated time
        var estimatedTime = amPmFormat.format(info.scheduledAt)
        var actualTime = amPmFormat.format(mostAccurateTime(info))
        // Only show the most accurate time if it is different
        // than the scheduled time
        if (info.scheduledAt != mostAccurateTime(info)) {
            ret.add(VerticalMarqueeTextItem(actualTime, colorDiff))
        }
        ret.add(VerticalMarqueeTextItem(estimatedTime, -1))
        return ret
    }

    /**
     * Awaits a schedules search by airline, flight number and departure time, then returns true
     * when the departure or arrival key holds a JSON object; the result depends only on those two
     * lookups.
     */
    @Suppress("UNUSED_VARIABLE")
    suspend fun initializeWithTripItFlight(data: JSONObject) : Boolean {
        val segmentId = data.optString(TripItController.tripItFlightColumnSegmentId)
        val departTime = data.optString(TripItController.tripItFlightColumnDepartureDateTime)
        val arriveTime = data.optString(TripItController.tripItFlightColumnArrivalDateTime)
        // optInt yields 0 for a missing value, so the flight number searched becomes "0".
        val flightNumber = data.optInt(TripItController.tripItFlightColumnFlightNumber).toString()
        val departAirport = data.optString(TripItController.tripItFlightColumnDepartureAirportId)
        val arriveAirport = data.optString(TripItController.tripItFlightColumnArrivalAirportId)
        val airline = data.optString(TripItController.tripItFlightColumnAirlineId)
        val response = SchedulesApi.searchFlightByFlightDesignator(airline, flightNumber, departTime)
        val departDateTime = data.optJSONObject(TripItController.tripItFlightColumnDepartureDateTime)
        val arriveDateTime = data.optJSONObject(TripItController.tripItFlightColumnArrivalDateTime)
        return !(departDateTime == null && arriveDateTime == null)
    }
}
