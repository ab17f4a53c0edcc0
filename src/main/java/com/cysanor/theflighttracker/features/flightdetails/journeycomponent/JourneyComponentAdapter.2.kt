package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.DrawableRes
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.R
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val dateFormatter = DateTimeFormatter.ofPattern("dd MMM")
val dateAndTimeFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("dd MMM • hh:mm a z")
val dateAndTimeFormatter24: DateTimeFormatter =
    DateTimeFormatter.ofPattern("dd MMM • HH:mm z")
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a z")
val timeFormatter24: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm z")

/**
 * Cancelled wins regardless of times; otherwise branch order matters because the ranges share
 * their end points.
 */
fun getJourneyStatus(flight: Flight): JourneyComponentAdapter.Status {
	val timeToTakeOff = Duration.between(
		ZonedDateTime.now(),
		departureInfo(flight).mostAccurateTime()
	)
	
	val timeToLanding = Duration.between(
		ZonedDateTime.now(),
		arrivalInfo(flight).mostAccurateTime()
	)
	
	return if (flight.status == FlightStatus.CANCELLED) {
		JourneyComponentAdapter.Status.Cancelled
	} else if (timeToTakeOff.toHours() >= 48) {
		JourneyComponentAdapter.Status.Unknown
	} else if (IntRange(24, 48).contains(timeToTakeOff.toHours())) {
		JourneyComponentAdapter.Status.GetReady
	} else if (IntRange(3, 24).contains(timeToTakeOff.toHours())) {
		JourneyComponentAdapter.Status.ArriveAtAirport
	} else if (timeToTakeOff.toMillis() > 0) {
		JourneyComponentAdapter.Status.PrepareToBoard
	} else if (timeToLanding.toMillis() > 0) {
		JourneyComponentAdapter.Status.InFlight
	} else if (timeToLanding.toMillis() <= 0) {
		JourneyComponentAdapter.Status.ArriveAtDestination
	} else {
		JourneyComponentAdapter.Status.Unknown
	}
}

fun getWidgetTextForJourneyStatus(
	ctx: Context,
	flight: Flight,
	status: JourneyComponentAdapter.Status
): String {
	return when (status) {
		JourneyComponentAdapter.Status.GetReady -> ctx.getString(R.string.journey_getReadyCardTitle)
		JourneyComponentAdapter.Status.ArriveAtAirport -> ctx.getString(R.string.journey_arrivingAirportCardTitle)
		JourneyComponentAdapter.Status.PrepareToBoard -> ctx.getString(R.string.journey_boardingCardTitle2)
		JourneyComponentAdapter.Status.InFlight -> ctx.getString(R.string.journey_landingIn)
		JourneyComponentAdapter.Status.ArriveAtDestination -> ctx.getString(
			R.string.journey_welcomeCardTitle,
			flight.arrivalAirport.city.name
		)
		JourneyComponentAdapter.Status.Unknown -> {
			ctx.getString(R.string.journey_countdownCardTitle)
		}
		JourneyComponentAdapter.Status.Cancelled -> ctx.getString(R.string.journey_canceledCardTitle)
	}
}

/**
 * Countdown text for the stage; the hour part is the full hour count, so 27h 5m reads as 27 hours
 * and 5 minutes, not as days.
 */
fun getTimeLeftForJourneyStatus(
	ctx: Context,
	flight: Flight,
	status: JourneyComponentAdapter.Status
): String {
	val timeToTakeOff = Duration.between(
		ZonedDateTime.now(),
		departureInfo(flight).mostAccurateTime()
	)
	return when (status) {
		JourneyComponentAdapter.Status.GetReady,
		JourneyComponentAdapter.Status.ArriveAtAirport,
		JourneyComponentAdapter.Status.PrepareToBoard -> {
			"${timeToTakeOff.toHours()}${ctx.getString(R.string.duration_hours_shorthand)} ${timeToTakeOff.toMinutes() % 60}${
				ctx.getString(
					R.string.duration_minutes_shorthand
				)
			}"
		}
		
		JourneyComponentAdapter.Status.InFlight,
		JourneyComponentAdapter.Status.ArriveAtDestination -> {
			""
		}
		
		// toDays() truncates, so 71 hours shows 2 days; the same count picks the plural form and
		// fills it.
		JourneyComponentAdapter.Status.Unknown -> {
			ctx.resources.getQuantityString(
				R.plurals.duration_days,
				timeToTakeOff.toDays().toInt(),
				timeToTakeOff.toDays().toInt()
			)
		}
		
		JourneyComponentAdapter.Status.Cancelled -> ""
	}
}

/**
 * Second line for the stage: a clock time to act by, the remaining flight time, or a day count.
 */
fun getTimeLeftForJourneyStatus2(
	ctx: Context,
	flight: Flight,
	status: JourneyComponentAdapter.Status
): String {
	val timeToTakeOff = Duration.between(
		ZonedDateTime.now(),
		departureInfo(flight).mostAccurateTime()
	)
	
	val timeToLanding = Duration.between(
		ZonedDateTime.now(),
		arrivalInfo(flight).mostAccurateTime()
	)
	
	// hours before departure that the shown time is moved back by
	val hoursSpentBeforeTakeOff = when (status) {
		JourneyComponentAdapter.Status.GetReady -> {
			0L
		}
		JourneyComponentAdapter.Status.ArriveAtAirport -> {
			3L
		}
		JourneyComponentAdapter.Status.PrepareToBoard -> {
			1L
		}
		else -> 0L
	}
	
	// Follows the device 12/24-hour setting; the zone printed is the one carried by the departure
	// time.
	val timeFormat = if (DateFormat.is24HourFormat(ctx)) {
		timeFormatter24
	} else {
		timeFormatter
	}
	
	return when (status) {
		JourneyComponentAdapter.Status.GetReady -> {
			""
		}
		// E.g. a departure at 14:00 shows 11:00, three hours earlier.
		JourneyComponentAdapter.Status.ArriveAtAirport -> {
			departureInfo(flight).mostAccurateTime().minusHours(hoursSpentBeforeTakeOff)
				.format(timeFormat)
		}
		// E.g. a departure at 14:00 shows 13:00, one hour earlier.
		JourneyComponentAdapter.Status.PrepareToBoard -> {
			departureInfo(flight).mostAccurateTime().minusHours(hoursSpentBeforeTakeOff)
				.format(timeFormat)
		}
		JourneyComponentAdapter.Status.InFlight -> {
			// "remaining" within-flight duration, not "time to take off"
			"${timeToLanding.toHours()}${ctx.getString(R.string.duration_hours_shorthand)} ${timeToLanding.toMinutes() % 60}${
				ctx.getString(
					R.string.duration_minutes_shorthand
				)
			}"
		}
		JourneyComponentAdapter.Status.ArriveAtDestination -> ""
		JourneyComponentAdapter.Status.Unknown -> {
			ctx.resources.getQuantityString(
				R.plurals.duration_days,
				timeToTakeOff.toDays().toInt(),
				timeToTakeOff.toDays().toInt()
			)
		}
		// The link text is followed by two spaces.
		JourneyComponentAdapter.Status.Cancelled -> ctx.getString(R.string.journey_airlineWebsiteLink) + "  "
	}
}

/**
 * Null means the stage shows no icon.
 */
@DrawableRes
fun getJourneyResourceForStatus(status: JourneyComponentAdapter.Status): Int? {
	return when (status) {
		JourneyComponentAdapter.Status.GetReady -> R.drawable.journey_widget_info_suitcase
		JourneyComponentAdapter.Status.ArriveAtAirport -> null
		JourneyComponentAdapter.Status.PrepareToBoard -> null
		JourneyComponentAdapter.Status.InFlight -> R.drawable.journey_widget_plane_arrival
		JourneyComponentAdapter.Status.ArriveAtDestination -> null
		JourneyComponentAdapter.Status.Unknown -> R.drawable.journey_widget_plane
		JourneyComponentAdapter.Status.Cancelled -> R.drawable.journey_flight_cancelled
	}
}
