/*
 * Opens the device calendar app's insert or edit screen, prefilled from an Event, by copying its
 * fields into CalendarContract intent extras and starting the activity with the given context.
 * Both methods build the same extras and differ only in the intent action.
 */
package com.cysanor.framework.core.calendar;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

public class CalendarTools {

    public static void scheduleEvent(Context context, Event event) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI);

        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.beginTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay);
        intent.putExtra(CalendarContract.Events.TITLE, event.title);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, event.description);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location);
        intent.putExtra(CalendarContract.Events.AVAILABILITY, event.availability);

        // Joins additionalEmails with commas and no spaces: the loop appends every address but the
        // last followed by a comma, then the last is added alone, so [a, b, c] gives "a,b,c". An
        // empty list gives an empty string, which is still put as EXTRA_EMAIL. additionalEmails
        // must not be null.
        StringBuilder email = new StringBuilder();
        for (int i = 0; i < event.additionalEmails.size() - 1; i++) {
            email.append(event.additionalEmails.get(i)).append(",");
        }

        if (!event.additionalEmails.isEmpty()) {
            email.append(event.additionalEmails.get(event.additionalEmails.size() - 1));
        }
        intent.putExtra(Intent.EXTRA_EMAIL, email.toString());
        // startActivity throws ActivityNotFoundException when no installed app handles the intent.
        context.startActivity(intent);
    }

    public static void editEvent(Context context, Event event) {
        Intent intent = new Intent(Intent.ACTION_EDIT).setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.beginTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endTime);
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay);
        intent.putExtra(CalendarContract.Events.TITLE, event.title);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, event.description);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location);
        intent.putExtra(CalendarContract.Events.AVAILABILITY, event.availability);

        // Same comma joining as in scheduleEvent.
        StringBuilder email = new StringBuilder();
        for (int i = 0; i < event.additionalEmails.size() - 1; i++) {
            email.append(event.additionalEmails.get(i)).append(",");
        }

        if (!event.additionalEmails.isEmpty()) {
            email.append(event.additionalEmails.get(event.additionalEmails.size() - 1));
        }
        intent.putExtra(Intent.EXTRA_EMAIL, email.toString());
        context.startActivity(intent);
    }
}
