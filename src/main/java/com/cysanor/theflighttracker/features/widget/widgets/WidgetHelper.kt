/*
 * Fills one flight widget's RemoteViews from a Flight. It first looks up both airports and the
 * saved-flight count on the IO dispatcher while the caller waits, then sets labels, times, early
 * or delayed badges, the date and the progress bar. Subscription state decides what is shown: the
 * private helper runs first, and later steps override some of its choices. For non-subscribers the
 * method returns before status styling and the flight click handler. Next and prev buttons
 * broadcast the flight id and widget id to WidgetFlightUpdateReceiver.
 */
package com.cysanor.theflighttracker.features.widget.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews

import com.cysanor.flightsframework.AirportApi
import com.cysanor.flightsframework.models.Airport
import com.cysanor.flightsframework.models.AirportLocation
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.FlightStatus
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.isOutdatedForFlightInterval
import com.cysanor.flightsframework.models.mostAccurateGate
import com.cysanor.flightsframework.models.mostAccurateTerminal
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.flightsframework.models.progress
import com.cysanor.framework.Constants
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.activities.MainActivity
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import com.cysanor.theflighttracker.features.widget.services.WidgetFlightUpdateReceiver
import com.cysanor.theflighttracker.util.StringUtils
import com.cysanor.theflighttracker.util.ViewHelper
import com.cysanor.theflighttracker.util.frameworkextensions.FlightStatusExtensions

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object WidgetHelper {

    /**
     * Only changes the passed views and never hands them to AppWidgetManager, so the caller must
     * push them. It blocks the calling thread until the airport searches and the database count
     * finish, and anything they throw propagates out of this method.
     */
    fun setupViewsForFlight(context: Context, appWidgetId: Int, views: RemoteViews, flight: Flight) {

        val latch = CountDownLatch(1)

        // The airports are written inside the coroutine and read after runBlocking returns, so
        // they are held in references rather than local vals.
        val depAirport = AtomicReference<Airport>()
        val arrAirport = AtomicReference<Airport>()
        var multipleFlightsExist = false

        // runBlocking waits for this block, so the three values are ready before any view below is
        // set.
        runBlocking (Dispatchers.IO){
            // The first search hit for the display code is cast to AirportLocation, and its item
            // is used as the departure airport; without a hit the flight's own airport stands.
            depAirport.set((AirportApi.searchAirport(flight.departureAirport.displayCode())?.data?.firstOrNull() as? AirportLocation)?.item ?: flight.departureAirport)
            arrAirport.set((AirportApi.searchAirport(flight.arrivalAirport.displayCode())?.data?.firstOrNull() as? AirportLocation)?.item ?: flight.arrivalAirport)
            // A count above one is needed for navigation, so with zero or one saved flight the
            // next and prev buttons are hidden.
            multipleFlightsExist = MyFlightsDatabaseV2.getDatabase().flightDao.myFlightCount() > 1
        }

        // Terminal numbers and Gate numbers
        var depTerminalNoTemp: String? = flight.extendedStatus?.departure?.let {it.mostAccurateTerminal()}
        var depGateNoTemp: String? = flight.extendedStatus?.departure?.let {it.mostAccurateGate()}
        var arrTerminalNoTemp: String? = flight.extendedStatus?.arrival?.let {it.mostAccurateTerminal()}
        var arrGateNoTemp: String? = flight.extendedStatus?.arrival?.let {it.mostAccurateGate()}
        // TextUtils.isEmpty is true for both null and "", so every null or blank value becomes
        // "?". That is why the !! conversions below cannot throw.
        if (TextUtils.isEmpty(depTerminalNoTemp)) depTerminalNoTemp = "?"
        if (TextUtils.isEmpty(depGateNoTemp)) depGateNoTemp = "?"
        if (TextUtils.isEmpty(arrTerminalNoTemp)) arrTerminalNoTemp = "?"
        if (TextUtils.isEmpty(arrGateNoTemp)) arrGateNoTemp = "?"
        val depTerminalNo: String = depTerminalNoTemp!!
        val depGateNo: String = depGateNoTemp!!
        val arrTerminalNo: String = arrTerminalNoTemp!!
        val arrGateNo: String = arrGateNoTemp!!

        // Check Subscription
        val isSubscribed = App.inAppPurchaseManagerNew.isSubbed() || Constants.AD_FREE_VERSION

        // Look if widget needs to be hidden.
        setWidgetVisibilityBasedonSubscription(context, views, isSubscribed)

        // Warning when the flight data is older than one hour.
        if (isSubscribed && flight.isOutdatedForFlightInterval(3600000L) ){
            // The helper has just made warningContainer VISIBLE for subscribers, so this branch
            // has the final say and must come after it. 3600000 ms is one hour.
            views.setViewVisibility(R.id.warningContainer, View.VISIBLE)
        }
        else{
            views.setViewVisibility(R.id.warningContainer, View.INVISIBLE)
        }

        // Click next button handler. Intent/Pending Intent.
        val next = Intent(context, WidgetFlightUpdateReceiver::class.java)
        // Appending the widget id keeps each widget's intent distinct under Intent.filterEquals.
        // For example, widget 7 gets "next7", so FLAG_UPDATE_CURRENT does not overwrite another
        // widget's FlightID extra.
        next.action = "next" + appWidgetId
        next.putExtra("FlightID", flight.id)
        next.putExtra("action", "nextFlight")
        next.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // button always carries the flight currently shown. Request codes 1 and 2 are fixed, and
        // the action is what separates widgets.
        val pendingNextFlight = PendingIntent.getBroadcast(context, 1, next, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Click prev button handler. Intent/Pending Intent.
        val prev = Intent(context, WidgetFlightUpdateReceiver::class.java)
        prev.action = "prev" + appWidgetId
        prev.putExtra("FlightID", flight.id)
        prev.putExtra("action", "prevFlight")
        prev.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val pendingPrevFlight = PendingIntent.getBroadcast(context, 2, prev, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        views.setOnClickPendingIntent(R.id.nextFlightButton, pendingNextFlight)
        views.setOnClickPendingIntent(R.id.prevFlightButton, pendingPrevFlight)
        // GONE removes the buttons from the layout, so with a single flight they take no space.
        views.setViewVisibility(R.id.nextFlightButton, if (multipleFlightsExist) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.prevFlightButton, if (multipleFlightsExist) View.VISIBLE else View.GONE)

        // Text for airport Labels.
        views.setTextViewText(R.id.departureAirport, depAirport.get().displayCode())
        // Shows the city name of the looked-up airport, or of the flight's own airport when the
        // search found nothing.
        views.setTextViewText(R.id.departureAirportFullName, depAirport.get().city.name)
        views.setTextViewText(R.id.departureTerminalNumber, if (StringUtils.isNull(depTerminalNo)) "?" else depTerminalNo)
        views.setTextViewText(R.id.departureGateNumber, if (StringUtils.isNull(depGateNo)) "?" else depGateNo)
        views.setTextViewText(R.id.arrivalAirport, arrAirport.get().displayCode())
        views.setTextViewText(R.id.arrivalAirportFullName, arrAirport.get().city.name)
        views.setTextViewText(R.id.arrivalTerminalNumber, if (StringUtils.isNull(arrTerminalNo)) "?" else arrTerminalNo)
        views.setTextViewText(R.id.arrivalGateNumber, if (StringUtils.isNull(arrGateNo)) "?" else arrGateNo)
        // The status label is filled for every status, but the helper hides it for
        // non-subscribers.
        views.setTextViewText(R.id.flightStatus, context.getString(FlightStatusExtensions.flightStatusToTextRes(flight.status)))

        // Using the 24 hour clock or not.
        val is24HourFormat = DateFormat.is24HourFormat(context)

        // Times for airports
        views.setTextViewText(R.id.departureTime, ViewHelper.getTimeTextView(flight.departureInfo().mostAccurateTime(), is24HourFormat))
        // Both times use the device's 12- or 24-hour preference read just above.
        views.setTextViewText(R.id.arrivalTime, ViewHelper.getTimeTextView(flight.arrivalInfo().mostAccurateTime(), is24HourFormat))

        // Delayed/early indicator.
        if (flight.departureInfo().scheduledAt.isAfter(flight.departureInfo().mostAccurateTime())) {
            // A scheduled time after the most accurate time means the flight is expected sooner,
            // so the badge is early. For example, scheduled 10:00 and expected 09:50 gives early
            // on green.
            views.setTextViewText(R.id.departureTimeStatus, context.getString(R.string.flightState_early))
            views.setInt(R.id.departureTimeStatus, "setBackgroundResource", R.drawable.rounded_corners_green)
        } else if (flight.departureInfo().scheduledAt.isBefore(flight.departureInfo().mostAccurateTime())) {
            views.setTextViewText(R.id.departureTimeStatus, context.getString(R.string.flightState_delayed))
            views.setInt(R.id.departureTimeStatus, "setBackgroundResource", R.drawable.rounded_corners_red)
        } else {
            // Equal times hide the badge but keep its space. The arrival badge below uses GONE and
            // collapses instead. On the next call for a subscriber, the helper makes the badge
            // VISIBLE again.
            views.setInt(R.id.departureTimeStatus, "setVisibility", View.INVISIBLE)
        }

        // Same comparison as departure, applied to the arrival times.
        if (flight.arrivalInfo().scheduledAt.isAfter(flight.arrivalInfo().mostAccurateTime())) {
            views.setTextViewText(R.id.arrivalTimeStatus, context.getString(R.string.flightState_early))
            views.setInt(R.id.arrivalTimeStatus, "setBackgroundResource", R.drawable.rounded_corners_green)
        } else if (flight.arrivalInfo().scheduledAt.isBefore(flight.arrivalInfo().mostAccurateTime())) {
            views.setTextViewText(R.id.arrivalTimeStatus, context.getString(R.string.flightState_delayed))
            views.setInt(R.id.arrivalTimeStatus, "setBackgroundResource", R.drawable.rounded_corners_red)
        } else {
            // Unlike the departure badge, GONE lets the surrounding layout close the gap.
            views.setInt(R.id.arrivalTimeStatus, "setVisibility", View.GONE)
        }

        // Date.
        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        // The date comes from the departure's most accurate time in the default locale's long
        // style, so a departure moved past midnight shows the new day.
        views.setTextViewText(
            R.id.date,
            dateFormatter.format(flight.departureInfo().mostAccurateTime())
        )


        // Progress bar.
        val progress = (flight.progress() * 100).toInt()
        // The value above is the progress fraction times 100, truncated by toInt. For example,
        // 0.427 gives 42 on this 0 to 100 scale. Only the AIRBORNE branch applies it.
        views.setInt(R.id.progressBar, "setMax", 100)

        // Status styling and flight click handling only apply to subscribers.
        if (!isSubscribed) return

        // Statuses not listed leave the progress bar and header as they were already set in these
        // views.
        when (flight.status) {
            FlightStatus.AIRBORNE -> {
                views.setInt(R.id.progressBar,"setSecondaryProgress", 0)
                views.setInt(R.id.progressBar, "setProgress", progress)
                views.setInt(R.id.header, "setBackgroundResource", R.drawable.widget_rounded_corner_top_progress)
            }

            FlightStatus.LANDED -> {
                // A full secondary bar with no primary progress marks the trip as completed.
                views.setInt(R.id.progressBar,"setSecondaryProgress", 100)
                views.setInt(R.id.progressBar, "setProgress", 0)
                views.setInt(R.id.header, "setBackgroundResource", R.drawable.widget_rounded_corner_top_landed)
            }

            FlightStatus.SCHEDULED -> {
                views.setInt(R.id.progressBar, "setSecondaryProgress", 0)
                // Both bars are cleared, so a flight that returns to scheduled does not keep an
                // older fill.
                views.setInt(R.id.progressBar, "setProgress", 0)
                views.setInt(R.id.header, "setBackgroundResource", R.drawable.widget_rounded_corner_top_scheduled)
            }

            FlightStatus.CANCELLED -> {
                views.setInt(R.id.progressBar,"setSecondaryProgress", 0)
                views.setInt(R.id.progressBar, "setProgress", 0)
                views.setInt(R.id.header, "setBackgroundResource", R.drawable.widget_rounded_corner_top_canceled)
            }
            else -> {}
        }

        // Open up the main application with the flight loaded upon clicking the widget.
        val intent = Intent(context, MainActivity::class.java)
        // MainActivity receives the flight id under "data" and the widgetClick flag to open this
        // flight.
        val extras = Bundle()
        extras.putString("data", flight.id)
        extras.putBoolean("widgetClick", true)
        intent.putExtras(extras)
        // NO_HISTORY keeps the activity opened from the widget off the back stack once the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        // Using the flight id's hash as request code gives each flight its own PendingIntent. For
        // non-subscribers this line is never reached, so the subscribe intent set by the helper
        // stays on the root layout.
        views.setOnClickPendingIntent(
            R.id.widgetRootLayout, PendingIntent.getActivity(
                context, flight.id.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )


    }

    /**
     * Hidden fields use INVISIBLE, so they keep their layout space and the widget keeps its size
     * for non-subscribers. Only the subscribe container switches between VISIBLE and GONE.
     */
    private fun setWidgetVisibilityBasedonSubscription(context: Context, views: RemoteViews, isSubscribed: Boolean) {
        // Set visibility
        views.setViewVisibility(R.id.departureTime, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.departureTimeStatus, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.departureGateNumber, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.departureGateLabel, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.departureTerminalNumber, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.departureTerminalLabel, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.arrivalTime, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.arrivalTimeStatus, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.arrivalGateNumber, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.arrivalGateLabel, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.arrivalTerminalNumber, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.arrivalTerminalLabel, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.date, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.flightStatus, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        // For subscribers this VISIBLE is only provisional, because setupViewsForFlight resets the
        // warning afterwards based on data age.
        views.setViewVisibility(R.id.warningContainer, if (isSubscribed) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.widgetSubscribeButtonContainer, if (isSubscribed) View.GONE else View.VISIBLE)
        views.setViewVisibility(R.id.progressBar, if (isSubscribed) View.VISIBLE else View.INVISIBLE)

        // Set background.
        if(!isSubscribed) views.setInt(R.id.header, "setBackgroundResource", R.drawable.widget_rounded_corner_top_subscribe)

        // Subscribe button handler
        if (!isSubscribed) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("widgetSubscribeTrigger", true)
            // Request code 0 and identical extras mean all widgets share one subscribe
            // PendingIntent, which is enough because it carries no widget-specific data.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Both the whole widget and the subscribe button open the subscribe flow, because
            // setupViewsForFlight returns before assigning its own root click handler.
            views.setOnClickPendingIntent(R.id.widgetRootLayout, pendingIntent)
            views.setOnClickPendingIntent(R.id.widgetSubscribeButton, pendingIntent)
        }
    }
}
