package com.cysanor.theflighttracker.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.cysanor.flightsframework.models.Flight
import com.cysanor.flightsframework.models.departureInfo
import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.displayCode
import com.cysanor.flightsframework.models.displayedFlightCode
import com.cysanor.flightsframework.models.mostAccurateBaggageClaim
import com.cysanor.flightsframework.models.mostAccurateGate
import com.cysanor.flightsframework.models.mostAccurateTerminal
import com.cysanor.flightsframework.models.mostAccurateTime
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.database.v2.FlightDTO
import com.cysanor.theflighttracker.database.v2.MyFlightsDatabaseV2
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Syncs flights into a single device calendar. The chosen calendar id is kept in default shared
 * preferences, and each inserted event id is kept in the flights database.
 */
object CalendarUtils {

    /**
     * Columns queried from the calendars provider.
     */
    private val EVENT_PROJECTION = arrayOf<String>(
            CalendarContract.Calendars._ID,                     // 0
            CalendarContract.Calendars.ACCOUNT_NAME,            // 1
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,   // 2
            CalendarContract.Calendars.OWNER_ACCOUNT            // 3
    )

    // The indices for the projection array above.
    private val PROJECTION_ID_INDEX = 0
    private val PROJECTION_ACCOUNT_NAME_INDEX = 1
    private val PROJECTION_DISPLAY_NAME_INDEX = 2
    private val PROJECTION_OWNER_ACCOUNT_INDEX = 3

    /**
     * accept gets null when the dialog is confirmed with no calendar checked.
     */
    interface CalendarListener {
        fun accept(id : Calendar?)
        fun reject()
    }

    /**
     * Accepts a context, returns a list of Calendars (id, display name, account name and
     * owner account).
     */
    fun getAllCalendars (context: Context): List<Calendar> {
        // Run traditional android query
        val uri = CalendarContract.Calendars.CONTENT_URI
        // The provider can return a null cursor; then there are no calendars to offer.
        val cur = context.contentResolver.query(uri, EVENT_PROJECTION, null, null, null) ?: return emptyList()

        val calendars = ArrayList<Calendar>()

        // Process through list with the following assumptions:
        // - *MUST* have an ID
        // - can have other fields present: display_name, owner_account, etc.
        while (cur.moveToNext()) {
            // The id is read first. If a later column read throws, the row is still added with
            // whatever names were read, and the missing ones become null. If the id read throws,
            // the row is skipped.
            var id : Long? = null
            // Holds display name, account name and owner account in that order, matching the
            // getOrNull positions below.
            val value = ArrayList<String>()

            try {
                id = cur.getLong(PROJECTION_ID_INDEX)
                value.add(cur.getString(PROJECTION_DISPLAY_NAME_INDEX))
                value.add(cur.getString(PROJECTION_ACCOUNT_NAME_INDEX))
                value.add(cur.getString(PROJECTION_OWNER_ACCOUNT_INDEX))

            } catch (ex: Exception) {
            } finally {
                if (id != null) {
                    calendars.add(Calendar(id, value.getOrNull(0), value.getOrNull(1), value.getOrNull(2)))
                }
            }
        }

        cur.close()

        return calendars
    }

    /**
     * Gives the chosen calendars to be synced to, as a list of IDs.
     */
    fun getCalendarSyncIds(context: Context): List<Long> {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // Ids are stored as strings because preferences only hold string sets. With no stored set
        // the result is empty. A non-numeric entry makes toLong throw.
        val set = sp.getStringSet("calendarUtils_syncCalendars", LinkedHashSet())!!
        return set.map { el -> return@map el.toLong() }
    }

    /**
     * Stores the calendars to be synced to, overwriting existing ones.
     */
    fun setCalendarSyncIds(context: Context, syncIds: List<Long>): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val edit = sp.edit()

        val list = syncIds.map { el -> return@map el.toString() }
        // Duplicate ids collapse in the set. commit writes synchronously and returns whether the
        // write succeeded.
        return edit.putStringSet("calendarUtils_syncCalendars", list.toSet()).commit()
    }

    /**
     * Resets all the sync ids
     */
    fun clearSyncIds(context: Context): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        // Putting a null set removes the key, so getCalendarSyncIds then returns an empty list.
        return editor.putStringSet("calendarUtils_syncCalendars", null).commit()
    }

    /**
     * Shows a calendar popup dialog to select the calendar for the user to use. On the positive
     * action the listener gets the chosen calendar (or null if none is chosen), on the negative
     * action it is rejected. Only one calendar can be chosen.
     */
    fun showCalendarPopup(context: Context, listener: CalendarListener) {
        val allCalendars = getAllCalendars(context)
        val list = ArrayList<String>()
        val calendarIds = getCalendarSyncIds(context)
        val checkInts : List<Int>

        // Preselect the previously chosen calendars
        if (calendarIds.isNotEmpty()) {
            // These positions index allCalendars, which lines up with the labels in list. Only the
            // first one is preselected because the dialog allows a single choice.
            checkInts = allCalendars.mapIndexedNotNull { index, calendar ->
                return@mapIndexedNotNull if (calendarIds.contains(calendar.id)) index else null
            }

        // Otherwise, initialise to empty
        } else {
            checkInts = emptyList()
        }


        for (element in allCalendars) {
            // Calendars without a name still get a label, so dialog positions stay aligned with
            // allCalendars.
            list.add(element.displayName ?: "Unknown Calendar")
        }

        // Popup dialog setup
        val dialog = AlertDialog.Builder(context)
                .setTitle("Calendar")
                .setSingleChoiceItems(list.toTypedArray(), checkInts.firstOrNull() ?: -1, null)
                .setPositiveButton(android.R.string.yes) { dialog, which ->
                    // Store the chosen calendar and pass it on
                    val alertDialog = dialog as AlertDialog
                    // This is -1 when nothing is checked. getOrNull then passes null to the
                    // listener, and the stored ids are left unchanged.
                    val checkedPosition = alertDialog.listView.checkedItemPosition
                    if (checkedPosition != -1) {
                        val calendar = allCalendars[checkedPosition]
                        // Overwrites any previous choice, so exactly one id stays stored.
                        setCalendarSyncIds(context, listOf(calendar.id))
                    }

                    listener.accept(allCalendars.getOrNull(checkedPosition))
                }
                .setNegativeButton(android.R.string.no) { dialog, which ->
                    listener.reject()
                }
                .create()

        dialog.show()

    }

    /**
     * Inserts an event, given the flight to operate with.
     */
    fun insertEvent(flight : Flight) {
        // A flight with an event already recorded gets no second event.
        if (MyFlightsDatabaseV2.getDatabase().calendarEventDao.hasEvent(flight.id) <= 0) {

            val list = getCalendarSyncIds(App.app)
            // Only the first stored id is used. -1 means no calendar was chosen, and then nothing
            // is written.
            val cal = if (list.isNotEmpty()) list[0] else -1L

            if (cal != -1L) {
                val values = getValues(cal, flight)

                try {
                    // Insert an event into the calendar and stored into database
                    val uri = App.app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                    // The provider returns the new event's URI, and its last segment is the event
                    // id.
                    val eventId = uri!!.lastPathSegment!!.toLong()
                    val calendarEvent = CalendarEvent(0, eventId, null, flight.id)
                    MyFlightsDatabaseV2.getDatabase().calendarEventDao
                            .insertCalendarEvent(calendarEvent)
                } catch (ex : SecurityException) {
                    // Without calendar permission the provider throws SecurityException. Calendar
                    // sync is then switched off instead of crashing.
                    val sp = PreferenceManager.getDefaultSharedPreferences(App.app)
                    sp.edit().putBoolean("pref_application_calendar_sync", false).commit()
                }
            }
        }
    }

    /**
     * Deletes the event from the users calendar, only if an event was stored for the flight.
     */
    fun deleteEvent(flight : Flight) {
        val event = MyFlightsDatabaseV2.getDatabase().calendarEventDao
                .loadCalendarEventForFlightId(flight.id)

        // Check if some calendar ID event has been scheduled.
        if (event != null) {
            try {
                // Delete the event in the device calendar and the db
                val uriDel = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.eventId)
                // The device event is deleted before the database row. If the delete throws, the
                // row is kept.
                App.app.contentResolver.delete(uriDel, null, null)
                MyFlightsDatabaseV2.getDatabase().calendarEventDao.deleteCalendarEvent(event)
            } catch (ex : SecurityException) {
                val sp = PreferenceManager.getDefaultSharedPreferences(App.app)
                sp.edit().putBoolean("pref_application_calendar_sync", false).commit()
            }
        }
    }

    /**
     * Updates the event in the calendar.
     */
    fun updateEvent(flight : FlightDTO) {
        // Only update if an event was stored for this flight.
        val event = MyFlightsDatabaseV2.getDatabase().calendarEventDao
                .loadCalendarEventForFlightId(flight.flightId)

        if (event != null) {
            val list = getCalendarSyncIds(App.app)
            val cal = if (list.isNotEmpty()) list[0] else -1L

            if (cal != -1L) {
                // The update rewrites every field, including the calendar id, so the event follows
                // the currently chosen calendar.
                val values = getValues(cal, flight.flight)
                val insUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.eventId)

                try {
                    App.app.contentResolver.update(insUri, values, null, null)
                } catch (ex : SecurityException) {
                    val sp = PreferenceManager.getDefaultSharedPreferences(App.app)
                    sp.edit().putBoolean("pref_application_calendar_sync", false).commit()
                }
            }
        }
    }



    /**
     * used for both insert and update
     */
    fun getValues(calId: Long, flight: Flight): ContentValues {
        val eventDescription = StringBuilder()

        // Calculate all the values for the event interface
        val depTerminal = flight.extendedStatus?.let { it.departure?.mostAccurateTerminal } ?: "--"
        // "--" is shown when there is no extended status or the field is missing.
        val depGate: String = flight.extendedStatus?.let { it.departure?.mostAccurateGate } ?: "--"
        val arrTerminal = flight.extendedStatus?.let { it.arrival?.mostAccurateTerminal } ?: "--"
        val arrGate: String = flight.extendedStatus?.let { it.arrival?.mostAccurateGate } ?: "--"
        val arrBaggage: String = flight.extendedStatus?.let { it.arrival?.mostAccurateBaggageClaim } ?: "--"

        // Create description
        eventDescription.append("${flight.displayedFlightCode} | ${flight.departureAirport.displayCode} - ${flight.arrivalAirport.displayCode}").append("\n")
        eventDescription.append("(${flight.departureAirport.city.name} - ${flight.arrivalAirport.city.name})").append("\n\n")

        eventDescription.append("${App.app.getString(R.string.share_expecteddeparture)} ${flight.departureAirport.displayCode}:").append("\n")
        // The LONG style prints the zone, so the time must carry one, and mostAccurateTime does.
        eventDescription.append("${DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG).format(flight.departureInfo.mostAccurateTime)}").append("\n")
        eventDescription.append("${App.app.getString(R.string.terminal_title)}: $depTerminal | ${App.app.getString(R.string.gate_title)}: $depGate").append("\n\n")

        eventDescription.append("${App.app.getString(R.string.share_expectedarrival)} ${flight.arrivalAirport.displayCode}:").append("\n")
        eventDescription.append("${DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG).format(flight.arrivalInfo.mostAccurateTime)}").append("\n")
        eventDescription.append("${App.app.getString(R.string.terminal_title)}: $arrTerminal | ${App.app.getString(R.string.gate_title)}: $arrGate").append("\n\n")

        eventDescription.append("${App.app.getString(R.string.bagageClaim_title)}: $arrBaggage").append("\n\n")

        // Initialise the values
        var departureTime = flight.departureInfo.mostAccurateTime.toInstant().toEpochMilli()
        var arrivalTime = flight.arrivalInfo.mostAccurateTime.toInstant().toEpochMilli()

        // If the best estimates put arrival before departure, both ends fall back to scheduled
        // times. For example, an estimated 14:00 departure with a 13:30 arrival uses the schedule
        // instead.
        if (arrivalTime - departureTime < 0) {
            departureTime = flight.departureInfo.scheduledAt.toInstant().toEpochMilli()
            arrivalTime = flight.arrivalInfo.scheduledAt.toInstant().toEpochMilli()
        }

        // Init content values
        val values = ContentValues()
        // DTSTART and DTEND are epoch milliseconds, so they are independent of the zones below.
        values.put(CalendarContract.Events.DTSTART, departureTime)
        values.put(CalendarContract.Events.DTEND, arrivalTime)
        values.put(CalendarContract.Events.TITLE, "${flight.displayedFlightCode}: ${flight.departureAirport.displayCode} - ${flight.arrivalAirport.displayCode}")
        values.put(CalendarContract.Events.DESCRIPTION, eventDescription.toString())
        values.put(CalendarContract.Events.CALENDAR_ID, calId)
        // Start and end zones are set separately, from the departure and arrival times.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, flight.departureInfo.mostAccurateTime.zone.id)
        values.put(CalendarContract.Events.EVENT_END_TIMEZONE, flight.arrivalInfo.mostAccurateTime.zone.id)

        return values
    }

}
