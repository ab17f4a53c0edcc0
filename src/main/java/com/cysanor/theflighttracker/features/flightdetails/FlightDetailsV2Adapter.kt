/*
 * Shows one flight's details as a RecyclerView in which each row is a module named by a layout
 * resource id, and that id is both the row's view type and the key that selects its ViewHolder and
 * bind branch. The caller sets flightDTO, liveFlightInfo and the related flags, then assigns
 * enabledModules or calls checkAvailableModules. That step filters the enabled ids down to rows
 * whose data exists and whose ads may appear, then refreshes the whole list. onCreateViewHolder
 * inflates the binding for an id, and onBindViewHolder fills it from the shared flightDTO, unit
 * and calendar preferences, and purchase state read from App. User actions leave through
 * listenerInterface, while AdReceiver callbacks update the ad state and rebuild the module list.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import coil.load
import com.cysanor.flightsframework.util.FlightConstants
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cysanor.advertfwk.AdReceiver
import com.cysanor.advertfwk.NativeAdAdapter
import com.cysanor.flightsframework.models.Aircraft
import com.cysanor.flightsframework.models.Airline
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.Codeshare
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.SeatMap
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.arrivalPercentages
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.departurePercentages
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.flightsframework.models.mostAccurateBaggageClaim
import com.cysanor.flightsframework.models.mostAccurateGate
import com.cysanor.flightsframework.models.mostAccurateTerminal
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.flightsframework.models.progress
import com.cysanor.framework.core.general.DistanceUtility
import org.shredzone.commons.suncalc.SunTimes
import com.cysanor.impalaanalyticsframework.AnalyticsManager
import com.cysanor.impalaanalyticsframework.FAUtils
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.bll.flights.flightsapiv2.LiveFlightInfo
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.databinding.FlightDetailsAirportsItemBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsBaggageClaimBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsDelayStatisticsBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsDestinationTimezoneBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsDestinationWeatherBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsFlightSettingsBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsFlightstatisticsBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsNoteBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsSettingsItemMenuBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsSettingsItemToggleBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV2AirportActionsBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV2BoardingPassBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV2HeaderBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV2TerminalgateBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3AirlineListBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3AirportsBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3HeaderBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3LiveInfoBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3LiveInfoStatsBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3NotificationtoggleBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3PlaneBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3SeatmapBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV3SubscriptionAdBinding
import com.cysanor.theflighttracker.databinding.ListItemMyflightFlightFlightdetailsBinding
import com.cysanor.theflighttracker.features.boardingpass.FlightBoardingPass
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.JourneyComponentAdapter.Status
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.getJourneyResourceForStatus
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.getJourneyStatus
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.getTimeLeftForJourneyStatus
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.getTimeLeftForJourneyStatus2
import com.cysanor.theflighttracker.features.flightdetails.journeycomponent.getWidgetTextForJourneyStatus
import com.cysanor.theflighttracker.features.subscription.FlightDetailsSubscriptionViewPagerAdapter
import com.cysanor.theflighttracker.shared.adapters.MyFlightsFlightContainerViewHolder
import com.cysanor.theflighttracker.shared.adapters.MyFlightsLocationContainer
import com.cysanor.theflighttracker.util.DateUtils
import com.cysanor.theflighttracker.util.PrefMan
import com.cysanor.theflighttracker.util.SmoothScroller
import com.cysanor.theflighttracker.util.StringUtils
import com.cysanor.theflighttracker.util.dp
import com.cysanor.theflighttracker.util.toFlagEmoji
import com.cysanor.theflighttracker.util.frameworkextensions.FlightBinder
import com.cysanor.theflighttracker.util.frameworkextensions.FlightExtensions
import com.cysanor.theflighttracker.util.frameworkextensions.FlightStatusExtensions
import com.cysanor.weatherframework.WeatherApi
import com.cysanor.weatherframework.models.new_.WeatherResponse
import com.cysanor.weatherframework.util.DistanceUtils
import com.cysanor.weatherframework.util.TemperatureUtils
import java.lang.reflect.Field
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Inner ViewHolders read the adapter's shared fields (flightDTO, listenerInterface, noteCollapsed)
 * when they bind or are clicked, so changing those fields reaches a row only after it is rebound.
 */
class FlightDetailsV2Adapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AdReceiver {

    /**
     * These four overrides only call through to the AdReceiver defaults and add no behaviour of
     * their own.
     */
    override fun getTestDevices(): List<String> {
        return super.getTestDevices()
    }

    override fun onAdOpened(adId: String) {
        super.onAdOpened(adId)
    }

    override fun onAdShown(adObject: Any?, adId: String) {
        super.onAdShown(adObject, adId)
    }

    override fun showPersonalizedAds(): Boolean {
        return super.showPersonalizedAds()
    }

    /**
     * Holds every NativeAd received in onAdLoaded, so that destroyAds can release each of them.
     */
    private val nativeAds = mutableListOf<NativeAd>()
    /**
     * Root of all flight data. The getters below read it again on every access, so replacing it
     * changes flight, airports, aircraft and seat maps at once, but the rows change only after
     * checkAvailableModules or a notify call.
     */
    var flightDTO: FlightDTO? = null
    val flight: Flight?
        get() = flightDTO?.flight
    val departureAirport: Airport?
        get() = flightDTO?.flight?.departureAirport
    val arrivalAirport: Airport?
        get() = flightDTO?.flight?.arrivalAirport
    val aircraft: Aircraft?
        get() = flightDTO?.flight?.aircraft
    val seatMap: List<SeatMap>?
        get() = flightDTO?.seatMaps
    /**
     * Read by the notification toggle row when it binds; after changing it, that row needs a
     * rebind, for example through notifyItemsChangedByViewType.
     */
    var notificationsEnabled: Boolean = false
    /**
     * When this is null, checkAvailableModules removes the live info row; when it is present, that
     * row's bind reads its timestamp with !!.
     */
    var liveFlightInfo: LiveFlightInfo? = null
    /**
     * Set by the ad callbacks; while it is true, the filter in checkAvailableModules drops every
     * layout listed in adItems.
     */
    private var failedToLoadAds: Boolean = false
    /**
     * Shared by all note rows and kept across rebinds, so a note the user expanded stays expanded
     * when its row is recycled and bound again.
     */
    var noteCollapsed: Boolean = true
    /**
     * Calls destroy on each NativeAd collected by onAdLoaded.
     */
    fun destroyAds() {
        this.nativeAds.forEach {
            it.destroy()
        }
    }
    /**
     * Only a NativeAd instance counts as success. Any other ad object is not stored and sets
     * failedToLoadAds, so the ad rows disappear in the module rebuild that follows at once.
     */
    override fun onAdLoaded(ad: Any, adId: String) {
        val isAppLovinAd = ad is NativeAd
        if (isAppLovinAd) {
            nativeAds.add(ad)
        }
        failedToLoadAds = !isAppLovinAd
        checkAvailableModules()
    }

    /**
     * Marks ads as failed and rebuilds the list so that the ad layouts drop out.
     */
    override fun onAdFailedToLoad(adId: String) {
        failedToLoadAds = true
        checkAvailableModules()
    }

    /**
     * Logs the same event with origin "Flight Details" to the Firebase instance, if one exists,
     * and also through AnalyticsManager.
     */
    override fun onAdClicked(adId: String) {
        val bundle = Bundle().apply {
            putString("origin", "Flight Details")
        }
        AnalyticsManager.firebaseInstance?.logEvent("native_ad_cta_tapped", bundle)
        AnalyticsManager.logEvent("native_ad_cta_tapped", bundle)
    }

    /**
     * Callbacks for every user action the rows expose. The host must set listenerInterface before
     * the rows bind, because several bind branches and click handlers dereference it with !!.
     */
    interface ListenerInterface {
        fun airlineClicked(airline: Airline)
        fun navClicked(airport: Airport)
        fun mapClicked(airport: Airport)
        fun subButtonClicked()
        fun secondaryAdButtonClicked()
        /**
         * The settings row uses this through a callable reference typed () -> Unit. That reference
         * relies on the default trackEvent = true and discards the Boolean result.
         */
        fun trackButtonClicked(trackEvent: Boolean = true): Boolean
        fun boardingPassClicked(boardingPass: FlightBoardingPass)
        /**
         * Receives the requested new state. A tap on the row passes the inverse of the switch's
         * current state, while a tap on the switch passes its already flipped state.
         */
        fun calendarToggleTapped(toggleStatus: Boolean): Boolean
        fun airportClicked(airport: Airport?)
        fun airplaneClicked(aircraft: Aircraft?)
        fun seatMapsClicked(seatMap: SeatMap?)
        fun moreNoteTapped()
        fun journeyClicked()
        fun notificationButtonTapped(status: Boolean): Boolean
        fun airlineWebsiteButtonClicked()
        fun shareButtonClicked()
        fun tripButtonClicked()
        fun webClicked(airport: Airport)
    }

    /**
     * Pairs any ViewBinding type with the view that serves as the row.
     */
    open inner class InfoViewHolder<T : ViewBinding>(
        val binding: T,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    /**
     * Row with info, directions, map and website buttons, whose views are cached as fields when
     * the holder is built.
     */
    inner class ActionViewHolder(
        val binding: FlightDetailsV2AirportActionsBinding,
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        val info = binding.detailsInfoButton
        val nav = binding.detailsDirectionButton
        val map = binding.button
        val website = binding.detailsWebsiteButton

        /**
         * setCompoundDrawablesWithIntrinsicBounds takes the left, top, right and bottom slots in
         * that order, and only the top slot gets a drawable, so each icon sits above its label.
         */
        init {
            info.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_info_actionbar,
                0,
                0
            )
            nav.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_navigation_actionbar,
                0,
                0
            )
            map.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_map_actionbar,
                0,
                0
            )
            website.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_website_actionbar,
                0,
                0
            )
        }
    }

    /**
     * This holder is not an inner class and cannot reach adapter state, so all header binding
     * happens in onBindViewHolder.
     */
    class HeaderViewHolder(
        val binding: FlightDetailsV2HeaderBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class TerminalGateViewHolder(
        val binding: FlightDetailsV2TerminalgateBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class TimeZoneViewHolder(
        val binding: FlightDetailsDestinationTimezoneBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class WeatherV2ViewHolder(
        val binding: FlightDetailsDestinationWeatherBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Chooses the icon by resource name, so the drawables must include ic_<code>_day and
         * ic_<code>_night for every code passed in; for example, code "cloudy" at night looks up
         * ic_cloudy_night. The temperature argument is taken as Celsius.
         */
        fun bindWeather(weatherCode: String, temperature: Int, isNight: Boolean) {
            // A stored value of "0", which is also the default, selects Fahrenheit, and any other
            // integer string selects Celsius. A value that is not a number throws on toInt.
            val isFahrenheit = PreferenceManager.getDefaultSharedPreferences(itemView.context)
                .getString("pref_application_temperature_unit", "0")!!.toInt() == 0
            // Conversion happens before formatting with %d, so the shown temperature is always a
            // whole number.
            val displayedTemperature = if (isFahrenheit) {
                TemperatureUtils.convertCelsiusToFahrenheit(temperature).toInt()
            } else {
                temperature
            }
            val temperatureStr = "%d".format(displayedTemperature)
            val nightStr = if (isNight) "_night" else "_day"
            val resourceName = "ic_$weatherCode$nightStr"
            val resourceId = itemView.resources.getIdentifier(
                resourceName,
                "drawable",
                itemView.context.packageName
            )
            binding.weatherImage.setImageResource(resourceId)
            binding.temperature.text = temperatureStr
            binding.temperatureUnit.text = itemView.resources.getString(
                if (isFahrenheit) R.string.fahrenheit else R.string.celsius
            )
            // The comparison ignores case. Only the number is hidden for "unknown"; the unit label
            // stays visible.
            if (weatherCode.equals("unknown", ignoreCase = true)) {
                binding.temperature.visibility = View.GONE
            } else {
                binding.temperature.visibility = View.VISIBLE
            }
        }
    }

    inner class BoardingPassViewHolder(
        val binding: FlightDetailsV2BoardingPassBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click builds a FlightBoardingPass with id 0L from flightDTO as it is at click time.
         * The !! holds because checkAvailableModules drops this row when boardingPass is null.
         */
        init {
            itemView.setOnClickListener {
                listenerInterface?.boardingPassClicked(
                    FlightBoardingPass(
                        0L,
                        flightDTO!!.flightId,
                        flightDTO!!.boardingPass!!,
                    )
                )
            }
        }
    }

    inner class NoteViewHolder(
        val binding: FlightDetailsNoteBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns at once unless the "more" label is visible and the note really has more than two
         * lines, so a tap on a short note neither logs nor changes state.
         */
        fun toggleCollapsedState() {
            if (binding.flightDetailsNoteMore.visibility != View.VISIBLE || binding.flightDetailsNote.lineCount <= 2) return

            val bundle = FAUtils.createBundle("Flight Details", "FlightDetailsV2Fragment")
            AnalyticsManager.firebaseInstance?.logEvent("read_more_button_tap", bundle)
            AnalyticsManager.logEvent("read_more_button_tap", bundle)

            // Flips the adapter-wide flag, then applies the same sizes as the bind branch: 65dp
            // when collapsed (130px at density 2.0) and wrap content when expanded.
            noteCollapsed = !noteCollapsed
            binding.noteRoot.updateLayoutParams<ViewGroup.LayoutParams> {
                height = if (noteCollapsed) (itemView.resources.displayMetrics.density * 65).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The label reads "more" while collapsed and "less" while expanded.
            binding.flightDetailsNoteMore.text =
                context.getString(if (noteCollapsed) R.string.airportDetails_about_more else R.string.dictionary_less)
            // The margin changes only if the label's parent is a FrameLayout: 8.5dp when collapsed
            // and 4dp when expanded, matching onBindViewHolder.
            binding.flightDetailsNoteMore.updateLayoutParams<ViewGroup.LayoutParams> {
                (this as? FrameLayout.LayoutParams)?.bottomMargin =
                    (itemView.resources.displayMetrics.density * (if (noteCollapsed) 8.5 else 4).toFloat()).toInt()
            }
        }
    }

    /**
     * The two bindToggleItem overloads differ only in their callback type, and Kotlin picks one
     * from the function reference it is given.
     */
    inner class FlightSettingsViewHolder(
        val binding: FlightDetailsFlightSettingsBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bindToggleItem(
            binding: FlightDetailsSettingsItemToggleBinding,
            @StringRes textRes: Int,
            @DrawableRes imgRes: Int,
            func: () -> Unit
        ) {
            binding.image.setImageResource(imgRes)
            binding.title.setText(textRes)
            binding.root.setOnClickListener {
                func()
            }
        }

        /**
         * A tap on the row asks for the opposite of the switch's current state. The switch itself
         * is not flipped here, so its shown state changes only when the row is rebound.
         */
        fun bindToggleItem(
            binding: FlightDetailsSettingsItemToggleBinding,
            @StringRes textRes: Int,
            @DrawableRes imgRes: Int,
            func: (Boolean) -> Boolean
        ) {
            binding.image.setImageResource(imgRes)
            binding.title.setText(textRes)
            binding.root.setOnClickListener {
                func(!binding.toggle.isChecked)
            }
        }

        /**
         * Menu rows only forward the tap and have no checked state.
         */
        fun bindMenuItem(
            binding: FlightDetailsSettingsItemMenuBinding,
            @StringRes textRes: Int,
            @DrawableRes imgRes: Int,
            func: () -> Unit
        ) {
            binding.image.setImageResource(imgRes)
            binding.title.setText(textRes)
            binding.root.setOnClickListener {
                func()
            }
        }
    }

    class FlightStatisticsViewHolder(
        val binding: FlightDetailsFlightstatisticsBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
    }

    class FlightStatisticsDelayViewHolder(
        val binding: FlightDetailsDelayStatisticsBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fills child i of binding.progress with labels[i], colour i and percentages[i], so
         * progress may hold at most six children and percentages needs an entry for each child.
         * buttonId is a child index in the button group, and child 5, the "Cancelled" bar, is
         * shown only for index 0.
         */
        fun bindDataFor(buttonId: Int, percentages: List<Int>) {
            val labels = listOf("Early", "On Time", "15m late", "30m late", "45m late", "Cancelled")
            val progressColours = listOf<String>(
                "#248A3D",
                "#34C759",
                "#FFCC00",
                "#FF9500",
                "#FF3B30",
                "#C93400"
            )
            binding.header.findViewById<TextView>(R.id.percentage).text =
                "${83}%"
            binding.progress.let { bind ->
                bind.forEachIndexed { index, child ->
                    if (index == 5) {
                        child.visibility =
                            if (buttonId == 0) View.VISIBLE else View.GONE
                    }
                    child.findViewById<TextView>(R.id.label).text =
                        labels[index]
                    child.findViewById<LinearProgressIndicator>(R.id.progressbar)
                        .let { progress ->
                            progress.progress = percentages[index]
                            progress.setIndicatorColor(Color.parseColor(progressColours[index]))
                        }
                    child.findViewById<TextView>(R.id.percentage).text =
                        "${percentages[index]}%"
                }
            }
        }
    }

    inner class BaggageClaimViewHolder(
        val binding: FlightDetailsBaggageClaimBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class NewHeaderViewHolder(
        val binding: FlightDetailsV3HeaderBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class LivePlaneInfoViewHolder(
        val binding: FlightDetailsV3LiveInfoBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Writes three label and value pairs in order, so both lists need at least three entries.
         */
        fun bindData(
            bind: FlightDetailsV3LiveInfoStatsBinding,
            labels: List<String>,
            values: List<String>
        ) {
            bind.label1.text = labels[0]
            bind.label2.text = labels[1]
            bind.label3.text = labels[2]
            bind.value1.text = values[0]
            bind.value2.text = values[1]
            bind.value3.text = values[2]
        }
    }

    inner class NotificationViewHolder(
        val binding: FlightDetailsV3NotificationtoggleBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class PlaneViewHolder(
        val binding: FlightDetailsV3PlaneBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class AirportsViewHolder(val binding: FlightDetailsV3AirportsBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The flag comes from the country id and stays null when city, country or id is missing.
         * onBindViewHolder replaces the click listener set here.
         */
        fun bindAirport(binding: FlightDetailsAirportsItemBinding, airport: Airport) {
            binding.apply {
                airportCode.text = airport.displayCode()
                airportName.text = airport.name
                airportFlag.text = airport.city?.country?.id?.toFlagEmoji()
                root.setOnClickListener {
                    listenerInterface!!.airportClicked(airport)
                }
            }
        }
    }

    inner class SubscriptionAdViewHolder(
        val binding: FlightDetailsV3SubscriptionAdBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class SeatMapViewHolder(
        val binding: FlightDetailsV3SeatmapBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    inner class AirlineViewHolder(val binding: FlightDetailsV3AirlineListBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class FlightViewHolder(
        val binding: ListItemMyflightFlightFlightdetailsBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Wraps the same itemView in the shared My Flights container holder, so its departure,
         * arrival, progress and status views are used here as well.
         */
        var flightContainer = MyFlightsFlightContainerViewHolder(itemView)

        fun bindFlight(flight: Flight) {
            bindFlightSections(
                FlightBinder(
                    flight.departureAirport,
                    flight.departureInfo()
                ), flightContainer.departure
            )
            bindFlightSections(
                FlightBinder(
                    flight.arrivalAirport,
                    flight.arrivalInfo()
                ), flightContainer.arrival, true
            )
            // Once the departure time has passed and the status is no longer SCHEDULED, the
            // remaining time is counted from now; otherwise the full span from departure is used.
            val startTime = if (ZonedDateTime.now()
                    .isAfter(flight.departureInfo().mostAccurateTime()) && flight.status != FlightStatus.SCHEDULED
            ) {
                ZonedDateTime.now()
            } else {
                flight.departureInfo().mostAccurateTime()
            }
            // Clamped at 0 so a past arrival estimate never gives a negative duration. For
            // example, 135 minutes prints "2" with the hours suffix and "15" with the minutes
            // suffix.
            val durationInMinutes = maxOf(
                0L,
                startTime.until(flight.arrivalInfo().mostAccurateTime(), ChronoUnit.MINUTES)
            )
            // Uses the adapter's airports rather than the flight parameter, and both must be
            // non-null.
            val totalDistance =
                DistanceUtility.getDistanceInKilometersFromLatLng(
                    departureAirport!!.latitude,
                    departureAirport!!.longitude,
                    arrivalAirport!!.latitude,
                    arrivalAirport!!.longitude
                )
            // Scales the total by the share not yet flown, so 1000 km at progress 0.4 leaves 600
            // km.
            val distanceRemaining = totalDistance - flight.progress() * totalDistance
            val durationHourString = context.resources.getString(R.string.duration_hours_shorthand)
            val durationMinutesString =
                context.resources.getString(R.string.duration_minutes_shorthand)
            val distanceMilesString = context.resources.getString(R.string.mile)
            val distanceKilometersString = context.resources.getString(R.string.km)
            // "0", the default, selects miles. The stored value must parse as an integer.
            val distanceUnit: Int =
                PrefMan(context).getString("pref_application_distance_unit", "0")!!.toInt()
            val useMiles = distanceUnit == 0
            val convertedDistance = if (useMiles) {
                DistanceUtils.kilometersToMiles(distanceRemaining)
            } else {
                distanceRemaining
            }
            // %.0f rounds the remaining distance to a whole number before the unit is appended.
            binding.statsbadge.text = "${durationInMinutes / 60}${durationHourString} " +
                    "${durationInMinutes % 60}${durationMinutesString} | " +
                    "%.0f ${if (useMiles) { distanceMilesString } else { distanceKilometersString }}".format(convertedDistance)
            // toInt truncates, so a progress of 0.429 puts 42 on the bar.
            flightContainer.flightProgress.progress = (flight.progress() * 100).toInt()
            flightContainer.flightStatus.text =
                itemView.resources.getString(FlightStatusExtensions.flightStatusToTextRes(flight.status))
            // The status text starts visible unless the data is outdated. The checks below then
            // hide it for SCHEDULED and CANCELLED flights, for AIRBORNE flights more than 5
            // minutes past departure, and for LANDED flights more than 30 minutes past arrival.
            flightContainer.flightStatus.visibility =
                if (!flight.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)) View.VISIBLE else View.GONE
            if (flight.status == FlightStatus.SCHEDULED || flight.status == FlightStatus.CANCELLED) {
                flightContainer.flightStatus.visibility = View.GONE
            } else {
                if (flight.status == FlightStatus.AIRBORNE && flight.departureInfo().mostAccurateTime().plusMinutes(
                        5
                    ).isBefore(ZonedDateTime.now())
                ) {
                    flightContainer.flightStatus.visibility = View.GONE
                } else {
                    if (flight.status == FlightStatus.LANDED && flight.arrivalInfo().mostAccurateTime().plusMinutes(
                            30
                        ).isBefore(ZonedDateTime.now())
                    ) {
                        flightContainer.flightStatus.visibility = View.GONE
                    }
                }
            }
            // Consumes every touch on the progress view, so the user cannot change it.
            flightContainer.flightProgress.setOnTouchListener { v, event -> true }
        }

        /**
         * Exactly one true rightAligned value sets a horizontal bias of 1 on city, code and time,
         * which moves them to the right edge. Only the arrival call passes it, and the change is
         * applied to the container's ConstraintLayout and not undone later.
         */
        fun bindFlightSections(
            flightInfo: FlightBinder,
            containerToBind: MyFlightsLocationContainer,
            vararg rightAligned: Boolean
        ) {
            if (rightAligned.size == 1 && rightAligned[0]) {
                val containerConstraintSet = ConstraintSet()
                containerConstraintSet.clone(containerToBind.itemView as ConstraintLayout)
                containerConstraintSet.setHorizontalBias(R.id.city, 1f)
                containerConstraintSet.setHorizontalBias(R.id.airportId, 1f)
                containerConstraintSet.setHorizontalBias(R.id.time, 1f)
                containerConstraintSet.applyTo(containerToBind.itemView as ConstraintLayout)
            }
            containerToBind.airportId.text = flightInfo.airport.displayCode()
            // The !! requires every airport shown here to have a city.
            containerToBind.airportCity.text = flightInfo.airport.city!!.name
            val times = flightInfo.times
            val timeTexts =
                FlightExtensions.timeTexts(itemView.context, times)
            containerToBind.time.setText(timeTexts)
            containerToBind.apply {
                // The AM/PM view is hidden in 24-hour mode and filled otherwise.
                amPm.visibility =
                    if (DateUtils.is24HourFormat(itemView.context)) View.GONE else View.VISIBLE
                amPm.setText(FlightExtensions.timeTextsAMPM(itemView.context, flightInfo.times))
                time.setText(FlightExtensions.timeTexts(itemView.context, times))
            }
        }
    }

    internal var cardBeginPos = 0

    /**
     * Positions come from the current availableModules, so every row whose layout id is listed is
     * refreshed, and an id that appears twice is refreshed at both positions.
     */
    fun notifyItemsChangedByViewType(viewTypes: List<Int>) {
        availableModules.forEachIndexed { index, element ->
            if (viewTypes.contains(element)) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Assigning a new list rebuilds availableModules at once, so flightDTO and the other inputs
     * should be set before it. Changing the list in place does not trigger a rebuild.
     */
    var enabledModules = arrayListOf<Int>()
        set(value) {
            field = value
            checkAvailableModules()
        }

    /**
     * The rows actually shown, in order. getItemCount and getItemViewType read it directly, and
     * checkAvailableModules replaces it.
     */
    var availableModules = arrayListOf<Int>()

    /**
     * With no flight the list stays empty and the whole adapter is refreshed.
     */
    fun checkAvailableModules() {
        availableModules.clear()
        if (flight == null) {
            notifyDataSetChanged()
            return
        }
        availableModules.addAll(enabledModules)
        // Ads need both conditions: the user is not ad-free and not subscribed. A subscriber
        // therefore loses every id in adItems, while all other enabled ids keep their order.
        val shouldAddAdModules = (!App.inAppPurchaseManagerNew.isAdFree()) && (!App.inAppPurchaseManagerNew.isSubbed())
        // Ad modules stay only while ads are shown and have not failed to load
        availableModules = ArrayList(availableModules.filter {
            (shouldAddAdModules && !failedToLoadAds) || !adItems.contains(it)
        })
        // Each remove drops the first occurrence of that id when its data is missing: the boarding
        // pass, the flight statistics, the aircraft specs, the seat maps (null or empty) or the
        // live info. The !! on flightDTO and flight holds because flight was checked for null
        // above.
        if (flightDTO!!.boardingPass == null) {
            availableModules.remove(R.layout.flight_details_v2_boarding_pass)
        }
        if (flightDTO!!.flight!!.flightStatistics == null) {
            availableModules.remove(R.layout.flight_details_delay_statistics)
        }
        if (aircraft?.specs == null) {
            availableModules.remove(R.layout.flight_details_v3_plane)
        }
        if (seatMap == null || seatMap!!.isEmpty()) {
            availableModules.remove(R.layout.flight_details_v3_seatmap)
        }
        if (liveFlightInfo == null) {
            availableModules.remove(R.layout.flight_details_v3_live_info)
        }
        // Subscribers never see the subscription promo row.
        if (App.inAppPurchaseManagerNew.isSubbed()) {
            availableModules.remove(R.layout.flight_details_v3_subscription_ad)
        }
        // The whole list is refreshed because the removals can shift any position.
        notifyDataSetChanged()
    }

    /**
     * Replaced on each subscription ad bind, after the old handler is emptied, so only one
     * auto-scroll loop runs at a time.
     */
    var subScrollViewHandler = Handler(Looper.getMainLooper())

    /**
     * Must be set before the settings, airline list, airports and plane rows bind or are tapped,
     * because those paths use !! on it.
     */
    var listenerInterface: ListenerInterface? = null

    var calendarStatus = false

    companion object {
        /**
         * Layout ids that the filter in checkAvailableModules treats as ad rows.
         */
        val adItems = listOf<Int>(
            R.layout.adaptive_ad_flightdetails,
            R.layout.adaptive_ad_flightdetails
        )
    }

    /**
     * View types are the layout ids from availableModules, so every id that can appear there needs
     * a branch here; any other id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both ad layouts are inflated as plain views and wrapped in the ad library's holder.
            R.layout.adaptive_ad_flightdetails,
            R.layout.sample_nativead_bannerstyle -> {
                val inflatedView = inflater.inflate(viewType, parent, false)
                return NativeAdAdapter.AppLovinAdaptiveAdViewHolder(inflatedView)
            }
            R.layout.flight_details_baggage_claim -> {
                val binding: FlightDetailsBaggageClaimBinding =
                    FlightDetailsBaggageClaimBinding.inflate(inflater, parent, false)
                BaggageClaimViewHolder(binding, binding.root)
            }
            R.layout.flight_details_delay_statistics -> {
                val binding: FlightDetailsDelayStatisticsBinding =
                    FlightDetailsDelayStatisticsBinding.inflate(inflater, parent, false)
                FlightStatisticsDelayViewHolder(binding, binding.root)
            }
            R.layout.flight_details_destination_timezone -> {
                val binding: FlightDetailsDestinationTimezoneBinding =
                    FlightDetailsDestinationTimezoneBinding.inflate(inflater, parent, false)
                TimeZoneViewHolder(binding, binding.root)
            }
            R.layout.flight_details_destination_weather -> {
                val binding: FlightDetailsDestinationWeatherBinding =
                    FlightDetailsDestinationWeatherBinding.inflate(inflater, parent, false)
                WeatherV2ViewHolder(binding, binding.root)
            }
            R.layout.flight_details_flight_settings -> {
                val binding: FlightDetailsFlightSettingsBinding =
                    FlightDetailsFlightSettingsBinding.inflate(inflater, parent, false)
                FlightSettingsViewHolder(binding, binding.root)
            }
            R.layout.flight_details_flightstatistics -> {
                val binding: FlightDetailsFlightstatisticsBinding =
                    FlightDetailsFlightstatisticsBinding.inflate(inflater, parent, false)
                FlightStatisticsViewHolder(binding, binding.root)
            }
            R.layout.flight_details_note -> {
                val binding: FlightDetailsNoteBinding =
                    FlightDetailsNoteBinding.inflate(inflater, parent, false)
                NoteViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v2_boarding_pass -> {
                val binding: FlightDetailsV2BoardingPassBinding =
                    FlightDetailsV2BoardingPassBinding.inflate(inflater, parent, false)
                BoardingPassViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v2_header -> {
                val binding: FlightDetailsV2HeaderBinding =
                    FlightDetailsV2HeaderBinding.inflate(inflater, parent, false)
                // Its field root is an inner view of the header; the row is the FrameLayout.
                HeaderViewHolder(binding, binding.getRoot())
            }
            R.layout.flight_details_v2_terminalgate -> {
                val binding: FlightDetailsV2TerminalgateBinding =
                    FlightDetailsV2TerminalgateBinding.inflate(inflater, parent, false)
                TerminalGateViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v3_airline_list -> {
                val binding: FlightDetailsV3AirlineListBinding =
                    FlightDetailsV3AirlineListBinding.inflate(inflater, parent, false)
                AirlineViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v3_airports -> {
                val binding: FlightDetailsV3AirportsBinding =
                    FlightDetailsV3AirportsBinding.inflate(inflater, parent, false)
                AirportsViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v3_header -> {
                val binding: FlightDetailsV3HeaderBinding =
                    FlightDetailsV3HeaderBinding.inflate(inflater, parent, false)
                NewHeaderViewHolder(
                    binding,
                    binding.root
                )
            }
            R.layout.flight_details_v3_live_info -> {
                val binding: FlightDetailsV3LiveInfoBinding =
                    FlightDetailsV3LiveInfoBinding.inflate(inflater, parent, false)
                LivePlaneInfoViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v3_notificationtoggle -> {
                val binding: FlightDetailsV3NotificationtoggleBinding =
                    FlightDetailsV3NotificationtoggleBinding.inflate(inflater, parent, false)
                NotificationViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v3_plane -> {
                val binding: FlightDetailsV3PlaneBinding =
                    FlightDetailsV3PlaneBinding.inflate(inflater, parent, false)
                PlaneViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v3_seatmap -> {
                val binding: FlightDetailsV3SeatmapBinding =
                    FlightDetailsV3SeatmapBinding.inflate(inflater, parent, false)
                SeatMapViewHolder(binding, binding.root)
            }
            R.layout.flight_details_v3_subscription_ad -> {
                val binding: FlightDetailsV3SubscriptionAdBinding =
                    FlightDetailsV3SubscriptionAdBinding.inflate(inflater, parent, false)
                SubscriptionAdViewHolder(binding, binding.root)
            }
            R.layout.list_item_myflight_flight_flightdetails -> {
                val binding: ListItemMyflightFlightFlightdetailsBinding =
                    ListItemMyflightFlightFlightdetailsBinding.inflate(inflater, parent, false)
                FlightViewHolder(binding, binding.root)
            }

            else -> throw IllegalArgumentException("Illegal ViewType!")
        }
    }

    /**
     * The position maps straight to a layout id, which doubles as the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return availableModules[position]
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return availableModules.size
    }

    /**
     * Dispatches on the layout id. Each branch casts the holder to the type that
     * onCreateViewHolder creates for that id, so the two switches must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val res = holder.itemView.resources
        when (getItemViewType(position)) {
            R.layout.flight_details_baggage_claim -> {
                holder as BaggageClaimViewHolder
                val bind = holder.binding
                // A missing claim gives a white row, grey text, the terminal gate background and
                // "--". A present claim gives the primary colour row, white text and the white
                // badge background.
                if (StringUtils.isNull(flight!!.extendedStatus?.arrival?.mostAccurateBaggageClaim())) {
                    holder.itemView.setBackgroundColor(res.getColor(R.color.White))
                } else {
                    holder.itemView.setBackgroundColor(res.getColor(R.color.colorPrimary))
                }
                bind.baggageclaimText.setTextColor(Color.parseColor(if (StringUtils.isNull(flight!!.extendedStatus?.arrival?.mostAccurateBaggageClaim())) "#768595" else "#FFFFFF"))
                bind.baggageclaimValue.background =
                    res.getDrawable(if (StringUtils.isNull(flight!!.extendedStatus?.arrival?.mostAccurateBaggageClaim())) com.cysanor.theflighttracker.R.drawable.flight_details_terminalgate_background else com.cysanor.theflighttracker.R.drawable.flight_details_terminalgate_background_white)
                bind.baggageclaimValue.text = flight!!.extendedStatus?.arrival?.mostAccurateBaggageClaim() ?: "--"
            }

            R.layout.flight_details_delay_statistics -> {
                holder as FlightStatisticsDelayViewHolder
                val bind = holder.binding
                bind.footer.findViewById<TextView>(R.id.flights).text =
                    "${flightDTO?.flight?.flightStatistics?.numberOfFlights} flights"
                bind.footer.findViewById<TextView>(R.id.days).text =
                    "${flightDTO?.flight?.flightStatistics?.numberOfDays} days"
                // Listeners are cleared first because the holder is recycled; otherwise each bind
                // would add one more listener.
                bind.buttongroup.clearOnButtonCheckedListeners()
                // Button index 0 loads the departure percentages and index 1 the arrival ones.
                // Uncheck events and any other index return without rebinding.
                bind.buttongroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
                    val buttonIndex = group.indexOfChild(group.findViewById<View>(checkedId))
                    val types = when {
                        buttonIndex == 0 && isChecked -> {
                            flightDTO!!.flight!!.flightStatistics!!.departurePercentages()
                        }
                        buttonIndex == 1 && isChecked -> {
                            flightDTO!!.flight!!.flightStatistics!!.arrivalPercentages()
                        }
                        else -> return@addOnButtonCheckedListener
                    }
                    holder.bindDataFor(
                        buttonIndex,
                        types
                    )
                }

                // The first bind always uses the departure percentages but passes the index of
                // whichever button is checked, and that index decides whether the cancelled bar
                // shows.
                holder.bindDataFor(
                    bind.buttongroup.indexOfChild(bind.buttongroup.findViewById<View>(bind.buttongroup.checkedButtonId)),
                    flightDTO!!.flight!!.flightStatistics!!.departurePercentages()
                )
            }
            R.layout.flight_details_destination_timezone -> {
                holder as TimeZoneViewHolder
                val binding = holder.binding

                val weekdayFormatter = DateTimeFormatter.ofPattern("EEE")
                // Follows the device's 12 or 24 hour setting; "hh:mm a" prints a time such as
                // 03:05 with its day-period marker.
                val time24HourFormatter =
                    if (DateUtils.is24HourFormat(context)) DateTimeFormatter.ofPattern("HH:mm") else DateTimeFormatter.ofPattern(
                        "hh:mm a"
                    )
                // Only the two zones are kept here; they feed the offset calculation below.
                val departureZonedTime =
                    flight!!.departureInfo().mostAccurateTime().zone;
                val arrivalZonedTime =
                    flight!!.arrivalInfo().mostAccurateTime().zone;

                // Arrival time expressed in the departure time zone
                val arrivalZonedDateTime =
                    flight!!.arrivalInfo().mostAccurateTime().withZoneSameInstant(
                        flight!!.departureInfo().mostAccurateTime().zone
                    )
                val arrivalTime = flight!!.arrivalInfo().mostAccurateTime()

                // The offset is taken from the current wall clock in each zone, not from the
                // flight times. For example, UTC+0 to UTC+5:30 gives 5 whole hours and 330
                // minutes, shown as "+5h 30m". A negative hour count carries its own minus sign,
                // and abs keeps the minute part unsigned. Both clocks read the same instant: read
                // one after the other, a westward -1h came out as "+0h 59m".
                val now = Instant.now()
                val fromTemp = LocalDateTime.ofInstant(now, departureZonedTime)
                val toTemp = LocalDateTime.ofInstant(now, arrivalZonedTime)
                val toHours = ChronoUnit.HOURS.between(fromTemp, toTemp)
                val toMinutes = ChronoUnit.MINUTES.between(fromTemp, toTemp)
                val sign = if (toHours >= 0L) "+" else ""

                val hourSuffix = context.resources.getString(R.string.duration_hours_shorthand)
                val minuteSuffix = context.resources.getString(R.string.duration_minutes_shorthand)

                var status = "$sign${toHours}$hourSuffix"
                if ((toMinutes % 60) != 0L) {
                    status += " ${abs(toMinutes % 60)}$minuteSuffix"
                }

                binding.timedifference.text = status

                // The departure city row shows the arrival instant on the departure clock, and the
                // arrival row shows that same instant on its own clock. Airport, city and country
                // are all dereferenced with !!.
                binding.departureCity.city.text = flight!!.departureAirport!!.city!!.name
                binding.departureCity.time.text = arrivalZonedDateTime.format(time24HourFormatter)
                binding.departureCity.flag.text = flight!!.departureAirport!!.city!!.country!!.id?.toFlagEmoji()
                binding.arrivalCity.city.text = flight!!.arrivalAirport!!.city!!.name
                binding.arrivalCity.time.text = arrivalTime.format(time24HourFormatter)
                binding.arrivalCity.flag.text = flight!!.arrivalAirport!!.city!!.country!!.id?.toFlagEmoji()
            }
            R.layout.flight_details_destination_weather -> {
                holder as WeatherV2ViewHolder
                val binding = holder.binding
                // Both the sun calculation and the forecast request run on an IO thread, and only
                // the view update switches back to Main. arrivalAirport must be non-null.
                MainScope().launch(Dispatchers.IO) {
                    // Civil twilight sunrise/sunset times at the destination
                    val today = ZonedDateTime.now()
                    // Twilight is computed for today's date in the device zone at the arrival
                    // airport's coordinates, and oneDay limits the search to a single day.
                    val calculator = SunTimes.compute().on(today)

                    val civil = calculator.at(arrivalAirport!!.latitude, arrivalAirport!!.longitude)
                        .twilight(SunTimes.Twilight.CIVIL)
                        .oneDay()
                        .execute()

                    // The forecast is looked up with a "lat,lon" string built from the arrival
                    // airport.
                    val weatherResponse: WeatherResponse? =
                        WeatherApi.nearestForecastFor("${arrivalAirport!!.latitude},${arrivalAirport!!.longitude}")
                    withContext(Dispatchers.Main) {
                        // Without current conditions the code "unknown" hides the number and the
                        // description reads "--".
                        WeatherV2Update(holder, weatherResponse, civil, this@FlightDetailsV2Adapter).update()
                    }
                }
            }
            R.layout.flight_details_flight_settings -> {
                holder as FlightSettingsViewHolder
                val binding = holder.binding
                // Resets every title in the list to the default typeface before the rows are
                // bound.
                holder.binding.list.run {
                    (0 until this.childCount).forEach {
                        this.getChildAt(it).findViewById<TextView>(R.id.title).typeface =
                            Typeface.DEFAULT
                    }
                }

                // The reference resolves to the (Boolean) -> Boolean overload, so a tap on the row
                // passes the inverse of the switch's state.
                holder.bindToggleItem(
                    binding.calendar,
                    R.string.share_calendar_add,
                    R.drawable.circle_calendar,
                    listenerInterface!!::calendarToggleTapped
                )
                // The switch gets its own listener, which passes its new checked state instead of
                // the inverse.
                holder.binding.calendar.toggle.setOnClickListener {
                    listenerInterface?.calendarToggleTapped((it as SwitchCompat).isChecked)
                }
                // The switch shows as on only for subscribers who also have calendar sync enabled
                // in preferences.
                holder.binding.calendar.toggle.isChecked = App.inAppPurchaseManagerNew.isSubbed() &&
                        PrefMan(context).getBoolean("pref_application_calendar_sync", false)
                holder.binding.calendar.premiumIcon.visibility =
                    if (!App.inAppPurchaseManagerNew.isSubbed()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                holder.bindMenuItem(
                    binding.airlineWebsite,
                    R.string.details_go_to_airline_website,
                    R.drawable.circle_website,
                    listenerInterface!!::airlineWebsiteButtonClicked
                )
                // Subscribers do not see the "try pro features" row.
                binding.subscription.root.visibility =
                    if (App.inAppPurchaseManagerNew.isSubbed()) View.GONE else View.VISIBLE
                holder.bindMenuItem(
                    binding.subscription,
                    R.string.details_try_pro_features,
                    R.drawable.circle_premium,
                    listenerInterface!!::subButtonClicked
                )
                // The reference to trackButtonClicked adapts to () -> Unit through its default
                // argument.
                holder.bindMenuItem(
                    binding.untrackFlight,
                    R.string.flight_action_untrackflight,
                    R.drawable.circle_delete,
                    listenerInterface!!::trackButtonClicked
                )
                binding.untrackFlight.image.setImageResource(R.drawable.circle_delete)
                // The untrack row appears only while the flight is tracked.
                binding.untrackFlight.root.visibility =
                    if (flightDTO?.isBeingTracked == true) View.VISIBLE else View.GONE
            }
            R.layout.flight_details_note -> {
                holder as NoteViewHolder
                val binding = holder.binding
                // The whole note card is hidden when there is no note text.
                binding.noteRoot.visibility =
                    if (flightDTO!!.note != null) View.VISIBLE else View.GONE
                binding.flightDetailsNote.text = flightDTO!!.note

                binding.flightDetailsNote.setOnClickListener {
                    holder.toggleCollapsedState()
                }

                // The "more" label appears only when the note wraps past two lines.
                binding.flightDetailsNoteMore.visibility = if (binding.flightDetailsNote.lineCount > 2) View.VISIBLE else View.GONE
                // Bound before its first layout (a reopened flight's note), it is bound again once laid out.
                if (flightDTO!!.note != null && binding.flightDetailsNote.lineCount == 0) binding.flightDetailsNote.post {
                    // bindingAdapterPosition is -1 (NO_POSITION) if the row was removed in the
                    // meantime, so only a valid position is refreshed.
                    holder.bindingAdapterPosition.takeIf { it >= 0 }?.let(::notifyItemChanged)
                }
                binding.flightDetailsNoteMore.setOnClickListener {
                    holder.toggleCollapsedState()
                }
                // The button label switches between add and edit depending on whether a note
                // exists.
                binding.noteButton.text =
                    res.getString(if (flightDTO!!.note == null) R.string.add_note else R.string.edit_note)
                binding.noteButton.setOnClickListener {
                    listenerInterface?.moreNoteTapped()
                }
                // The collapsed state limits the height to 65dp only for notes longer than two
                // lines; shorter notes always wrap their content.
                binding.noteRoot.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = if (noteCollapsed) {
                        val px65 = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            65f,
                            res.displayMetrics
                        )
                            .toInt()
                        if (binding.flightDetailsNote.lineCount > 2) px65 else ViewGroup.LayoutParams.WRAP_CONTENT
                    } else ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Same margins as in toggleCollapsedState: 8.5dp when collapsed and 4dp when
                // expanded, and only inside a FrameLayout.
                binding.flightDetailsNoteMore.updateLayoutParams<ViewGroup.LayoutParams> {
                    (this as? FrameLayout.LayoutParams)?.bottomMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            if (noteCollapsed) 8.5f else 4f,
                            res.displayMetrics
                        )
                            .toInt()
                }
            }

            // Nothing to bind here; the click handler from the holder's init reads the current
            // flightDTO.
            R.layout.flight_details_v2_boarding_pass -> {
                holder as BoardingPassViewHolder
            }
            R.layout.flight_details_v2_header -> {
                holder as HeaderViewHolder
                val headerbind = holder.binding
                // A header at position 0 gets a transparent background, and any later header the
                // interaction blue.
                holder.itemView.setBackgroundColor(res.getColor(if(position == 0) { android.R.color.transparent  } else { R.color.app_interaction_blue } ))
                val paddingPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    res.displayMetrics
                ).toInt()
                val paddingPxLR = paddingPx
                headerbind.flightcode.setPadding(paddingPxLR, 0, paddingPxLR, 0)
                headerbind.flightcode.text = flight?.displayedFlightCode()
                // A tracked flight gets white text on the tracked background, and an untracked one
                // dark text on the untracked background.
                headerbind.flightcode.setTextColor(Color.parseColor(
                    if (flightDTO!!.isBeingTracked) {
                        "#FFFFFF"
                    } else {
                        "#373c40"
                    }
                ))
                headerbind.flightcode.background = res.getDrawable(if (flightDTO!!.isBeingTracked) R.drawable.flight_details_v2_header_background_tracked else R.drawable.flight_details_v2_header_background_untracked)
                flight?.let {
                    headerbind.flightstatus.setText(FlightStatusExtensions.flightStatusToTextRes(it.status))
                }
                // The warning icon appears only when the flight data is outdated.
                headerbind.outofdateImage.visibility = if (flight!!.isOutdatedForFlightInterval(FlightConstants.outdatedFlightConstant)) View.VISIBLE else View.GONE
                headerbind.outofdateImage.setOnClickListener {
                    val now = ZonedDateTime.now()
                    // The title reads "arrived" once the arrival time has passed and "in air"
                    // while now lies between departure and arrival. Before departure the tap shows
                    // nothing, and both dialogs use the in-air body text.
                    val title = if (flight!!.arrivalInfo().mostAccurateTime().isBefore(now)) {
                        res.getString(R.string.expectedFlightTitle_arrivedAtGate)
                    } else if (flight!!.departureInfo().mostAccurateTime().isBefore(now) && flight!!.arrivalInfo().mostAccurateTime().isAfter(now)) {
                        res.getString(R.string.expectedFlightTitle_inAir)
                    } else {
                        return@setOnClickListener
                    }
                    AlertDialog.Builder(holder.itemView.context).setTitle(title)
                        .setMessage(R.string.expectedFlightBody_inAir)
                        .setPositiveButton(android.R.string.yes
                        ) { dialog, which ->  }
                        .show()
                }
                // The journey widget is shown only for tracked flights.
                headerbind.widget.root.visibility = if (flightDTO!!.isBeingTracked) View.VISIBLE else View.GONE
                val journeyStatus = getJourneyStatus(flight!!)
                // Statuses are compared by their order, so the group shows only for values after
                // Unknown up to and including PrepareToBoard.
                headerbind.widget.planeTimeGroup.visibility = if (journeyStatus > Status.Unknown && journeyStatus <= Status.PrepareToBoard) View.VISIBLE else View.GONE
                // The listener captures journeyStatus from this bind: Cancelled opens the airline
                // website, and any other status opens the journey screen.
                headerbind.widget.root.setOnClickListener {
                    if (journeyStatus == Status.Cancelled) {
                        listenerInterface?.airlineWebsiteButtonClicked()
                    } else {
                        listenerInterface?.journeyClicked()
                    }
                }
                headerbind.widget.statusText.text = getWidgetTextForJourneyStatus(context, flight!!, journeyStatus)
                // The clock icon appears only for ArriveAtAirport and PrepareToBoard.
                val statusTextCompoundDrawable = if (setOf(Status.ArriveAtAirport, Status.PrepareToBoard).contains(journeyStatus)) {
                    AppCompatResources.getDrawable(context, R.drawable.ic_journey_clock)
                } else null
                // The time is hidden for GetReady and ArriveAtDestination.
                headerbind.widget.statusTime.visibility = if (setOf(Status.GetReady, Status.ArriveAtDestination).contains(journeyStatus)) View.GONE else View.VISIBLE
                headerbind.widget.statusTime.setCompoundDrawablesWithIntrinsicBounds(statusTextCompoundDrawable, null, null, null)
                headerbind.widget.statusTime.text = getTimeLeftForJourneyStatus2(context, flight!!, journeyStatus)
                // Only a cancelled journey sets the arrow image on the button.
                if (journeyStatus == Status.Cancelled) {
                    headerbind.widget.button.setImageDrawable(context.getDrawable(R.drawable.arrow_right))
                }
                headerbind.widget.planeDepartsInTime.let { text ->
                    text.text = getTimeLeftForJourneyStatus(context, flight!!, journeyStatus)
                }
                val journeyCancelled = journeyStatus == Status.Cancelled
                // Falls back to the plane drawable when the status has no resource of its own.
                val imageRes = getJourneyResourceForStatus(journeyStatus) ?: R.drawable.journey_widget_plane
                headerbind.widget.image.setImageResource(imageRes)
                // A cancelled journey shows its image untinted, and every other status gets a grey
                // tint.
                if (journeyCancelled) {
                    headerbind.widget.image.imageTintList = null
                } else {
                    headerbind.widget.image.imageTintList = ColorStateList.valueOf(Color.parseColor("#9898a0"))
                }
                // Cancelled gives a 32dp icon with 12dp top and bottom margins; any other status
                // gives 20dp with 18dp margins. The left and right margins are kept.
                headerbind.widget.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    val px = when(journeyCancelled) {
                        true -> 12.dp
                        false -> 18.dp
                    }
                    this.width = when(journeyCancelled) {
                        true -> 32.dp
                        false -> 20.dp
                    }
                    this.height = when(journeyCancelled) {
                        true -> 32.dp
                        false -> 20.dp
                    }
                    this.setMargins(this.leftMargin, px, this.rightMargin, px)
                }
                // A status can be in both sets, so GetReady shows both the image and the time
                // group.
                val singleModeStatuses = setOf(Status.Unknown, Status.GetReady, Status.Cancelled, Status.InFlight)
                val multiModeStatuses = setOf(Status.GetReady, Status.ArriveAtAirport, Status.PrepareToBoard)

                headerbind.widget.planeTimeGroup.visibility = if (multiModeStatuses.contains(journeyStatus)) View.VISIBLE else View.GONE
                headerbind.widget.image.visibility = if (singleModeStatuses.contains(journeyStatus)) View.VISIBLE else View.GONE
                // ArriveAtDestination reads the arrival terminal, gate and claim, and every other
                // status reads the departure values; a missing value shows "--".
                val locationInfo = if (journeyStatus == Status.ArriveAtDestination) flight!!.extendedStatus?.arrival else flight!!.extendedStatus?.departure
                headerbind.widget.terminalBadge.visibility = if (setOf(Status.ArriveAtAirport, Status.ArriveAtDestination).contains(journeyStatus)) View.VISIBLE else View.GONE
                headerbind.widget.gateBadge.visibility = if (setOf(Status.PrepareToBoard, Status.ArriveAtDestination).contains(journeyStatus)) View.VISIBLE else View.GONE
                headerbind.widget.luggageBadge.visibility = if (journeyStatus == Status.ArriveAtDestination) View.VISIBLE else View.GONE
                headerbind.widget.terminalBadge.text = (locationInfo?.mostAccurateTerminal() ?: "--")
                headerbind.widget.gateBadge.text = (locationInfo?.mostAccurateGate() ?: "--")
                headerbind.widget.luggageBadge.text = (locationInfo?.mostAccurateBaggageClaim() ?: "--")

                // Both branches set every constraint, with the one in use pointing to an id and
                // the other set to UNSET, so a recycled header never keeps the previous status's
                // anchors. ArriveAtDestination puts the text above the terminal badge,
                // left-aligned with it and with no margin. Other statuses pin it to the bottom of
                // constraintRoot, right of the barrier, with a 10dp left margin.
                headerbind.widget.statusText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.bottomToBottom = if (journeyStatus == Status.ArriveAtDestination) ConstraintLayout.LayoutParams.UNSET else R.id.constraintRoot
                    this.bottomToTop = if (journeyStatus == Status.ArriveAtDestination) R.id.terminalBadge else ConstraintLayout.LayoutParams.UNSET
                    this.leftToLeft = if (journeyStatus == Status.ArriveAtDestination) R.id.terminalBadge else ConstraintLayout.LayoutParams.UNSET
                    this.leftToRight = if (journeyStatus == Status.ArriveAtDestination) ConstraintLayout.LayoutParams.UNSET else R.id.statusTextBarrier
                    val px = when(journeyStatus == Status.ArriveAtDestination) { true -> 0 false -> 10.dp }
                    this.setMargins(px, this.topMargin, this.rightMargin, this.bottomMargin)
                }

                // The button follows the text's anchor: it aligns with the terminal badge at the
                // destination and with the status text otherwise.
                headerbind.widget.button.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.bottomToBottom = if (journeyStatus == Status.ArriveAtDestination) R.id.terminalBadge else R.id.status_text
                }
            }
            R.layout.flight_details_v2_terminalgate -> {
                holder as TerminalGateViewHolder
                val binding = holder.binding
                // White background on every bind.
                binding.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
                // A missing terminal or gate shows "--".
                binding.departureTerminalNumber.text = flight!!.extendedStatus?.departure?.mostAccurateTerminal() ?: "--"
                binding.arrivalTerminalNumber.text = flight!!.extendedStatus?.arrival?.mostAccurateTerminal() ?: "--"
                binding.departureGateNumber.text = flight!!.extendedStatus?.departure?.mostAccurateGate() ?: "--"
                binding.arrivalGateNumber.text = flight!!.extendedStatus?.arrival?.mostAccurateGate() ?: "--"
            }
            R.layout.flight_details_v3_airline_list -> {
                holder as AirlineViewHolder
                val binding = holder.binding
                // A new AirlinesAdapter is made on every bind. Its list starts with the operating
                // airline and flight number, followed by any codeshares.
                val listAdapter = AirlinesAdapter(listenerInterface!!)
                listAdapter.setHasStableIds(true)
                binding.recyclerView.adapter = listAdapter
                binding.recyclerView.setHasFixedSize(true)
                val listOfAirlines = mutableListOf(Codeshare(flightDTO!!.flight!!.airline, flightDTO!!.flight!!.flightNumber))
                flight?.codeshare?.let { listOfAirlines.addAll(it) }
                listAdapter.setModels(listOfAirlines)
            }
            R.layout.flight_details_v3_airports -> {
                holder as AirportsViewHolder
                val binding = holder.binding
                holder.bindAirport(binding.departure, departureAirport!!)
                holder.bindAirport(binding.arrival, arrivalAirport!!)
                // These listeners replace the ones set in bindAirport and call listenerInterface
                // with ?..
                binding.departure.root.setOnClickListener {
                    listenerInterface?.airportClicked(departureAirport)
                }
                binding.arrival.root.setOnClickListener {
                    listenerInterface?.airportClicked(arrivalAirport)
                }

            }
            R.layout.flight_details_v3_header -> {
                holder as NewHeaderViewHolder
                val binding = holder.binding
                // The title depends on the row that follows this header in availableModules, so a
                // header must not be the last row. For example, a header before the airports row
                // reads the airports title, one before the timezone or weather row the destination
                // title, and anything else the unknown-state string.
                val bindingAdapterViewCode = getItemViewType(holder.bindingAdapterPosition + 1)
                binding.header.text = when (bindingAdapterViewCode) {
                    R.layout.flight_details_v3_plane -> {
                        context.getString(R.string.details_plane_information_title)
                    }
                    R.layout.flight_details_v3_airports -> {
                        context.getString(R.string.airports_title)
                    }
                    R.layout.flight_details_v3_airline_list -> {
                        context.getString(R.string.codeShare_header_title)
                    }
                    R.layout.flight_details_flight_settings -> {
                        context.getString(R.string.notifications_alert_goToSettings)
                    }
                    R.layout.flight_details_destination_timezone,
                    R.layout.flight_details_destination_weather -> {
                        context.getString(R.string.details_aboutDestinationTitle)
                    }
                    else -> {
                        context.getString(R.string.flightState_unknown)
                    }
                }
            }
            R.layout.flight_details_v3_live_info -> {
                holder as LivePlaneInfoViewHolder
                val binding = holder.binding
                val durationStringRes = R.plurals.duration_minutes
                // The transponder time is read as epoch seconds. MINUTES.between truncates, so 119
                // seconds ago counts as 1 minute, and anything under 60 seconds shows the
                // less-than-a-minute text.
                val timeSeconds =
                    Instant.ofEpochSecond(liveFlightInfo!!.transponderLastUpdatedTimeStamp.toLong())
                val now = Instant.now()
                val diffMins = ChronoUnit.MINUTES.between(timeSeconds, now)
                binding.lastReceived.text = if (diffMins < 1) {
                    context.getString(R.string.details_lastUpdatedLessThanAMinute)
                } else {
                    // The quantity string is chosen by the minute count and then formatted with
                    // that same count, so 5 picks the form for 5 and inserts 5.
                    context.getString(
                        R.string.details_lastUpdatedTimeAgo, String.format(
                            res.getQuantityString(durationStringRes, diffMins.toInt()),
                            diffMins
                        )
                    )
                }

                // These "--" defaults stay in place when liveFlightInfo is null, because the run
                // block below only executes when it is present.
                var labels = listOf("--", "--", "--")
                var values = listOf<String>("--", "--", "--")

                // "0", the default, selects miles per hour and feet, as in the other unit
                // preferences.
                val useImperial = PrefMan(context).getString(
                    "pref_application_distance_unit",
                    "0"
                )!!.toInt() == 0
                liveFlightInfo?.run {
                    val speedUnitLabel = context.getString(if (useImperial) R.string.mph else R.string.kmh)
                    val altitudeUnitLabel = context.getString(if (useImperial) R.string.feet else R.string.meter)
                    fun convertSpeedValue(value: Float): Int {
                        return if (useImperial) {
                            DistanceUtils.kilometersToMiles(value).roundToInt()
                        } else {
                            value.roundToInt()
                        }
                    }
                    // spd1 is built from spd.second and spd2 from spd.first.
                    val spd1 = convertSpeedValue(this.spd.second.toFloat())
                    val spd2 = convertSpeedValue(this.spd.first.toFloat())
                    // In imperial units the altitude is divided by 1000, converted with
                    // kilometersToMiles and multiplied by 5280 before rounding; in metric it is
                    // only rounded.
                    val alt = if (useImperial) {
                        (DistanceUtils.kilometersToMiles(this.altitude / 1000.0) * 5280.0)
                            .roundToInt()
                    } else {
                        this.altitude.roundToInt()
                    }
                    labels = listOf(
                        "%.4f".format(this.lat),
                        "%.4f".format(this.lon),
                        "$alt$altitudeUnitLabel"
                    )

                    values = listOf(
                        this.heading.roundToInt().toString(),
                        "$spd1$speedUnitLabel",
                        "$spd2$speedUnitLabel"
                    )
                }

                // bindData puts its second argument into the label views and its third into the
                // value views.
                holder.bindData(
                    binding.locationInfo,
                    labels,
                    listOf(
                        context.getString(com.cysanor.theflighttracker.R.string.latitude),
                        context.getString(com.cysanor.theflighttracker.R.string.longitude),
                        context.getString(com.cysanor.theflighttracker.R.string.details_altitude)
                    )
                )
                holder.bindData(
                    binding.speedInfo, values, listOf(
                        context.getString(com.cysanor.theflighttracker.R.string.details_direction),
                        context.getString(com.cysanor.theflighttracker.R.string.aircraftDetails_speed_title),
                        context.getString(com.cysanor.theflighttracker.R.string.details_verticalSpeed)
                    )
                )
            }
            R.layout.flight_details_v3_notificationtoggle -> {
                holder as NotificationViewHolder
                val binding = holder.binding
                binding.image.setImageResource(R.drawable.circle_notifications)
                binding.title.text =
                    context.getString(com.cysanor.theflighttracker.R.string.flightDetails_flights_notifications)
                binding.subtitle.text =
                    context.getString(com.cysanor.theflighttracker.R.string.flightDetails_flights_notifications_subtitle)
                // The switch mirrors the adapter's notificationsEnabled flag at bind time.
                binding.toggle.isChecked =
                    notificationsEnabled

                // A tap on the row asks for the inverse of the switch's state, while a tap on the
                // switch passes its already flipped state.
                binding.root.setOnClickListener {
                    listenerInterface?.notificationButtonTapped(!binding.toggle.isChecked)
                }
                binding.toggle.setOnClickListener {
                    listenerInterface?.notificationButtonTapped(binding.toggle.isChecked)
                }
                binding.premiumIcon.visibility =
                    if (App.inAppPurchaseManagerNew.isSubbed()) View.GONE else View.VISIBLE
            }
            R.layout.flight_details_v3_plane -> {
                holder as PlaneViewHolder
                val binding = holder.binding
                binding.image.load(aircraft?.images?.overview)
                val useImperial = PrefMan(context).getString(
                    "pref_application_distance_unit",
                    "0"
                )!!.toInt() == 0
                // In imperial units the code shows averageSpeed unchanged and converts range from
                // km to miles. In metric it converts averageSpeed from miles to km and shows range
                // unchanged, and toLong truncates each value before conversion.
                val speed = if (useImperial) {
                    aircraft!!.specs?.averageSpeed.toString()
                } else {
                    DistanceUtils.milesToKilometers(aircraft!!.specs?.averageSpeed!!.toLong()).toInt()
                        .toString()
                }
                val range = if (useImperial) {
                    DistanceUtils.kilometersToMiles(aircraft!!.specs?.flightRange!!.toLong()).toInt()
                        .toString()
                } else {
                    aircraft!!.specs?.flightRange.toString()
                }
                binding.subtitle.text = aircraft!!.name
                binding.button.setOnClickListener {
                    listenerInterface!!.airplaneClicked(aircraft!!)
                }
                // The distance slot shows the seating capacity, the duration slot the speed, and
                // the remaining slot the range.
                binding.planeStatistics.distanceValue.text =
                    aircraft!!.specs?.seatingCapacity.toString()
                binding.planeStatistics.durationValue.text = speed +
                        context.getString(if (useImperial) R.string.mph else R.string.kmh)
                binding.planeStatistics.remainingValue.text = range +
                        context.getString(if (useImperial) R.string.mile else R.string.km)
            }
            R.layout.flight_details_v3_seatmap -> {
                holder as SeatMapViewHolder
                holder.binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
                // Shows the placeholder image unless the user has the "legacy-seatmaps"
                // entitlement or a subscription; in either of those cases the first seat map's
                // image is loaded.
                if (!App.inAppPurchaseManagerNew.isEntitlementPurchased("legacy-seatmaps") && !App.inAppPurchaseManagerNew.isSubbed()) {
                    holder.binding.image.load(com.cysanor.theflighttracker.R.drawable.seat_map)
                } else {
                    holder.binding.image.load(seatMap?.firstOrNull()?.url)
                }
                holder.binding.button.setOnClickListener {
                    // first() has an element because checkAvailableModules removes this row when
                    // seatMap is null or empty.
                    listenerInterface!!.seatMapsClicked(seatMap?.first())
                }
                holder.binding.subtitle.setText(com.cysanor.theflighttracker.R.string.dictionary_seatmap)
            }
            R.layout.flight_details_v3_subscription_ad -> {
                holder as SubscriptionAdViewHolder
                val binding = holder.binding
                // The pager's height is fixed to the intrinsic pixel height of the first page
                // drawable.
                val drawable = ContextCompat.getDrawable(context, R.drawable.sub_page1)
                binding.viewPager.adapter =
                    FlightDetailsSubscriptionViewPagerAdapter(context)
                binding.viewPager.updateLayoutParams {
                    this.height =  drawable!!.intrinsicHeight
                }
                binding.button.setOnClickListener {
                    listenerInterface?.subButtonClicked()
                }
                // The ease-out curve f(t) = (t - 1)^5 + 1 gives f(0) = 0, f(0.5) = 0.96875 and
                // f(1) = 1, so most of the motion happens early in each page change.
                val interpolator = Interpolator { t ->
                    var t = t
                    t -= 1.0.toFloat()
                    t * t * t * t * t + 1
                }
                val scroller =
                    SmoothScroller(binding.viewPager.context, interpolator)
                // Replaces the ViewPager's private scroller to control the paging animation
                try {
                    // If the field lookup or assignment throws one of the caught exceptions, it is
                    // swallowed and the pager keeps its own scroller.
                    val scrollerField: Field = ViewPager::class.java.getDeclaredField("mScroller")
                    scrollerField.isAccessible = true
                    scrollerField[binding.viewPager] = scroller
                } catch (e: NoSuchFieldException) {
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalAccessException) {
                }
                // Stops any auto-advance loop from an earlier bind before a fresh handler is
                // created.
                subScrollViewHandler.removeCallbacksAndMessages(null)
                subScrollViewHandler = Handler(Looper.getMainLooper())

                // Advances the carousel to the next page and reschedules itself
                val r = object : Runnable {
                    override fun run() {
                        // Wraps to page 0 after the last page; with 3 pages, page 2 moves to 0.
                        // With no adapter or no pages it only reschedules.
                        val pageCount = binding.viewPager.adapter?.count ?: 0
                        if (pageCount > 0) {
                            binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % pageCount
                        }
                        subScrollViewHandler.postDelayed(this, 2000)
                    }
                }
                subScrollViewHandler.postDelayed(r, 2000)
                // A finger down stops auto-advance and sets a 250 ms scroll duration, which stays
                // set for later automatic pages; lifting the finger restarts the 2-second loop.
                // Returning false lets the ViewPager still handle the swipe.
                binding.viewPager.setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            subScrollViewHandler.removeCallbacks(r)
                            scroller.setScrollDuration(250)
                        }
                        MotionEvent.ACTION_UP -> {
                            subScrollViewHandler.postDelayed(r, 2000)
                        }
                    }
                    false
                }
            }
            R.layout.list_item_myflight_flight_flightdetails -> {
                holder as FlightViewHolder
                // White background, then the shared flight card binding.
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                holder.bindFlight(flight!!)
                // The medium localized date style formats each time in its own zone, so departure
                // and arrival dates can differ across a date line.
                holder.itemView.findViewById<TextView>(R.id.departure_date).text =
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                        .format(flight!!.departureInfo().mostAccurateTime())
                holder.itemView.findViewById<TextView>(R.id.arrival_date).text =
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                        .format(flight!!.arrivalInfo().mostAccurateTime())
            }
        }
    }
}
