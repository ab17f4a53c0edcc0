/*
 * Checks, without opening the details screen, the journey step picked for a flight's time and
 * status, the module layouts FlightDetailsV2Adapter lists, the time and distance badge on its
 * flight row, when data count as outdated, and the text of each codeshare row. Every case starts
 * from the flight TrackedFlights.fetch returns for fl-rhj12-m, copied with times placed relative
 * to now. Expected and actual times are cleared, so only the scheduled times and the status drive
 * each result. Adapters are built on the application context, and their view holders are created
 * and bound by hand rather than by a RecyclerView.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.TrackedFlights
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfo
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.features.boardingpass.MapBoardingPassInfo
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.JourneyCodeSharesAdapter
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.JourneyComponentAdapter.Status
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.getJourneyStatus
import com.cysanor.theflighttracker.util.FlightDetailSettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.ZonedDateTime

/** The rules the details screen and its journey page rest on. */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsRulesTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Frankfurt-Amsterdam from the replacement server, leaving [departsIn] from now and flying [minutes]. */
    private fun flight(departsIn: Duration, status: FlightStatus = FlightStatus.SCHEDULED, minutes: Long = 70): Flight {
        // Times follow the clock at the moment of the call, so the cases below keep their margins
        // well clear of each boundary.
        val departure = ZonedDateTime.now().plus(departsIn)
        // The copy leaves only scheduled times: arrival is set [minutes] after departure, 70 by
        // default.
        return TrackedFlights.fetch("fl-rhj12-m").copy(status = status, scheduledDepartureAt = departure,
            expectedDepartureAt = null, actualDepartureAt = null, scheduledArrivalAt = departure.plusMinutes(minutes),
            expectedArrivalAt = null, actualArrivalAt = null)
    }

    @Test
    fun theJourneysStepFollowsTheTimeLeftAndTheStatus() {
        // Negative durations put departure in the past. The steps are spaced far apart, for
        // example 30 and 50 hours, so the exact boundaries between them are not pinned here.
        val steps = listOf(
            flight(Duration.ofHours(50)) to Status.Unknown,
            flight(Duration.ofHours(30)) to Status.GetReady,
            flight(Duration.ofHours(10)) to Status.ArriveAtAirport,
            flight(Duration.ofMinutes(90)) to Status.PrepareToBoard,
            flight(Duration.ofMinutes(-30), FlightStatus.AIRBORNE) to Status.InFlight,
            flight(Duration.ofHours(-3), FlightStatus.LANDED) to Status.ArriveAtDestination,
            flight(Duration.ofHours(30), FlightStatus.CANCELLED) to Status.Cancelled,
        )
        // Comparing the whole lists at once makes a failure show every mismatched step together.
        assertEquals(steps.map { it.second }, steps.map { getJourneyStatus(it.first) })
    }

    /**
     * A new adapter is built on each call. flightDTO and the optional live info are set before
     * enabledModules, which comes from the stored tile configuration. availableModules is then
     * read and copied into a list.
     */
    private fun modules(dto: FlightDTO, live: Boolean = false) = FlightDetailsV2Adapter(context).run {
        flightDTO = dto
        // The checks below only look at whether live info is present, not at its values.
        if (live) liveFlightInfo = LiveFlightInfo(dto.flightId, 52.0, 5.0, 10000f, 90f, 800f to 0f, 0u, 0)
        enabledModules = FlightDetailSettingsHelper.loadTileConfiguration(context)
        availableModules.toList()
    }

    @Test
    fun theModulesShownAreThoseTheFlightHasDataFor() {
        val dto = FlightDTO.create(flight(Duration.ofHours(10)))
        val shown = modules(dto)
        // No boarding pass, seat map or live position: their rows go; the plane stays under its header.
        listOf(R.layout.flight_details_v2_boarding_pass, R.layout.flight_details_v3_seatmap, R.layout.flight_details_v3_live_info)
            .forEach { assertFalse(shown.contains(it)) }
        // The plane row must come right after the header: the entry just before the plane's index
        // must be the header layout.
        assertEquals(R.layout.flight_details_v3_header, shown[shown.indexOf(R.layout.flight_details_v3_plane) - 1])
        assertTrue(shown.contains(R.layout.flight_details_v3_subscription_ad))

        // A boarding pass holding only raw data is enough for its row to be listed, and listed
        // first.
        dto.boardingPass = MapBoardingPassInfo(rawData = "M1DOE/JANE")
        assertEquals(R.layout.flight_details_v2_boarding_pass, modules(dto, live = true).first())
        assertTrue(modules(dto, live = true).contains(R.layout.flight_details_v3_live_info))

        // Subscribers see no Pro carousel.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isSubscribed", true).commit()
        assertFalse(modules(dto).contains(R.layout.flight_details_v3_subscription_ad))
    }

    /** The progress card's "time | distance" badge for [flight]. */
    private fun badge(flight: Flight): String = FlightDetailsV2Adapter(context).run {
        flightDTO = FlightDTO.create(flight)
        // The flight row's view holder is created on a throwaway FrameLayout parent. bindFlight
        // then fills statsbadge as a bound row would.
        val holder = onCreateViewHolder(FrameLayout(context), R.layout.list_item_myflight_flight_flightdetails) as FlightDetailsV2Adapter.FlightViewHolder
        holder.bindFlight(flight)
        // The badge reads "time | distance", which is what the splits below rely on.
        holder.itemView.findViewById<TextView>(R.id.statsbadge).text.toString()
    }

    @Test
    fun theTimeAndDistanceLeftCountFromDepartureUntilAirborneThenFromNow() {
        // Before departure: the whole flight, 3 hours, the whole distance.
        val (time, distance) = badge(flight(Duration.ofHours(5), minutes = 180)).split(" | ")
        // Five hours before departure the badge shows the scheduled duration: 180 minutes reads 3h
        // 0m.
        assertEquals("3h 0m", time)
        // The full distance in miles, kept as the reference for the airborne case.
        val miles = distance.removeSuffix(" mi").toInt()
        // A third of the way, in the air: two hours and two thirds of the distance are left.
        val (timeLeft, distanceLeft) = badge(flight(Duration.ofMinutes(-60), FlightStatus.AIRBORNE, 180)).split(" | ")
        // Departed 60 minutes ago on a 180 minute flight, 120 minutes remain. A clock tick between
        // the two now() calls can turn that into 1h 59m.
        assertTrue(timeLeft, timeLeft == "2h 0m" || timeLeft == "1h 59m")
        // Two thirds of the full distance, within 1.5 miles. For example, 300 mi in total leaves
        // 200 mi.
        assertEquals(miles * 2.0 / 3, distanceLeft.removeSuffix(" mi").toDouble(), 1.5)
        // Landed late: nothing is left.
        assertEquals("0h 0m", badge(flight(Duration.ofHours(-5), FlightStatus.AIRBORNE, 180)).split(" | ")[0])
    }

    @Test
    fun dataAreOutdatedOnceAFlightStillScheduledOrAirborneIsAnHourPastItsTime() {
        // One hour in milliseconds, used as the interval.
        val hour = 3600000L
        // Scheduled flights are measured from departure: 50 minutes past is still fresh, 70
        // minutes past is outdated.
        assertFalse(flight(Duration.ofMinutes(-50)).isOutdatedForFlightInterval(hour))
        assertTrue(flight(Duration.ofMinutes(-70)).isOutdatedForFlightInterval(hour))
        // Airborne flights are measured from arrival. With the 70 minute default, departing 100
        // minutes ago means arriving 30 minutes ago, and departing 140 minutes ago means arriving
        // 70 minutes ago, so only the second case is over the hour.
        assertFalse(flight(Duration.ofMinutes(-100), FlightStatus.AIRBORNE).isOutdatedForFlightInterval(hour))
        assertTrue(flight(Duration.ofMinutes(-140), FlightStatus.AIRBORNE).isOutdatedForFlightInterval(hour))
        // A landed flight is not outdated, even five hours after departure.
        assertFalse(flight(Duration.ofHours(-5), FlightStatus.LANDED).isOutdatedForFlightInterval(hour))
    }

    @Test
    fun eachCodeshareRowOfTheJourneyShowsItsOwnFlightCode() {
        val airline = flight(Duration.ofHours(2)).airline
        // Three codeshares for the same airline, differing only in their number.
        val codes = listOf(101L, 202L, 303L).map { Codeshare(airline, it) }
        val adapter = JourneyCodeSharesAdapter(context, Status.InFlight).apply { models = codes }
        // Each position gets a holder created for its own view type and is bound as a RecyclerView
        // would bind it.
        val rows = codes.indices.map { position ->
            val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            (holder as JourneyCodeSharesAdapter.TextItem).binding.textView.text.toString()
        }
        // Row texts must match Codeshare.toString for each entry, in the same order.
        assertEquals(codes.map { it.toString() }, rows)
    }
}
