/*
 * Static helpers that format and parse dates with SimpleDateFormat, count hours elapsed since an
 * event, convert millisecond counts into larger units, compare time-zone offsets, and compute time
 * since the epoch for a calendar date read as GMT. The getOffset methods build on
 * getOffsetFromTimezoneToTimezone. That method, and secondsFromGMTForDate, add DST savings only
 * when a zone is in daylight time at the moment of the call. No state is shared between calls, and
 * each formatting or parsing method creates its own SimpleDateFormat.
 */
package com.cysanor.framework.core.general.datetime;

import com.cysanor.framework.Constants;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@Deprecated
public class DateTimeUtility {
    /**
     * Unit selectors for getTimeSinceEpochGMT; any other int makes it return -1.
     */
    public final static int MILLISECONDS = 0;
    public final static int SECONDS = 1;
    public final static int MINUTES = 2;
    public final static int HOURS = 3;
    public final static int DAYS = 4;

    /**
     * Patterns for SimpleDateFormat, where EEEE gives the full weekday name and aa the AM/PM
     * marker.
     */
    public static final String DATE_FORMAT_1 = "EEEE, MMM dd, yyyy";
    public static final String DATE_FORMAT_2 = "EEEE dd MMMM yyyy";

    public static final String TIME_12H_FULL = "hh:mm aa";
    public static final String TIME_12H_SHORT = "hh:mm";
    public static final String TIME_12H_AMPM = "aa";
    public static final String TIME_24H_FULL = "HH:mm";

    public static final String formatDateTime(Date date, String format) {
        return formatDateTime(date, format, null);
    }

    public static final String formatDateTime(Date date, String format,
                                              TimeZone timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // A null zone leaves the formatter on the JVM default zone, which is what the two-argument
        // overload relies on.
        if (timeZone != null) {
            sdf.setTimeZone(timeZone);
        }
        return sdf.format(date);
    }

    public static int getHoursAgo(Date eventDateTime) {

        // Whole hours from eventDateTime to now, truncated toward zero by each integer division,
        // so 59 minutes gives 0 and a future event gives zero or a negative count.
        Calendar cal = Calendar.getInstance();
        cal.setTime(eventDateTime);

        long eventDateMs = cal.getTimeInMillis();
        long currentDateMs = Calendar.getInstance().getTimeInMillis();

        long diff = currentDateMs - eventDateMs;

        long seconds = diff / 1000;
        long minutes = seconds / 60;
        int hours = (int) (minutes / 60);

        return hours;
    }

    /**
     * Calculates the timezone offset difference to GMT
     *
     * @param eventTimezone Timezone as Java.util.TimeZone
     */
    public static long getOffsetFromTimezoneToGMT(TimeZone eventTimezone) {
        TimeZone GMTTimeZone = TimeZone.getTimeZone("GMT0");
        return DateTimeUtility.getOffsetFromTimezoneToTimezone(eventTimezone, GMTTimeZone);
    }

    /**
     * Milliseconds by which the source zone is ahead of the target. Each side is its raw offset
     * plus DST savings when that zone is in daylight time now, not at any event date. For example,
     * a source with raw +1h in DST with 1h savings against a +0h target gives 7200000.
     */
    public static long getOffsetFromTimezoneToTimezone(TimeZone tzSource, TimeZone tzTarget) {
        int offsetSource = 0;
        if (tzSource.inDaylightTime(new Date())) {
            offsetSource = tzSource.getDSTSavings();
        }
        int offsetTarget = 0;
        if (tzTarget.inDaylightTime(new Date())) {
            offsetTarget = tzTarget.getDSTSavings();
        }
        return (tzSource.getRawOffset() + offsetSource) - (tzTarget.getRawOffset() + offsetTarget);
    }

    /**
     * Calculates the timezone offset difference to the current device timezone
     *
     * @param eventTimezone Event timezone as Java.util.TimeZone
     */
    public static long getOffsetToCurrentTimezone(TimeZone eventTimezone) {
        TimeZone currentTimeZone = TimeZone.getDefault();
        return DateTimeUtility.getOffsetFromTimezoneToTimezone(eventTimezone, currentTimeZone);
    }

    /**
     * Calculates the timezone offset difference to the current device timezone
     *
     * @param eventTimezone Event timezone as Java.util.TimeZone
     */
    public static String getOffsetToCurrentTimezoneAsString(TimeZone eventTimezone) {
        TimeZone currentTimeZone = TimeZone.getDefault();
        long offset = DateTimeUtility.getOffsetFromTimezoneToTimezone(eventTimezone, currentTimeZone);

        // Hours and leftover minutes joined with a dot, so an offset of 19800000 ms gives "5.30".
        return milliSecondsToHours(offset) + "." + milliSecondsToMinutes(offset);
    }

    /**
     * Calculates the time offset difference to GMT for the event
     *
     * @param eventTimezone Event timzeone as Java.util.TimeZone
     */
    public static String getOffsetToGMTAsString(TimeZone eventTimezone) {
        long offset = DateTimeUtility.getOffsetFromTimezoneToGMT(eventTimezone);

        StringBuilder sb = new StringBuilder();
        // The sign is written first and both parts use the absolute value, so they carry no sign
        // of their own: -12600000 ms gives "-03:30" and zero gives "+00:00".
        sb.append(offset >= 0 ? "+" : "-");

        sb.append(String.format("%02d", milliSecondsToHours(Math.abs(offset))));
        sb.append(":");
        sb.append(String.format("%02d", milliSecondsToMinutes(Math.abs(offset))));

        return sb.toString();
    }

    public static int milliSecondsToHours(long millis) {
        // Truncates to whole hours, so 5400000 ms gives 1.
        return (int) (millis / (1000 * 60 * 60));
    }

    public static int milliSecondsToMinutes(long millis) {
        // Only the minutes left over after whole hours, 0 to 59 for non-negative input; 5400000 ms
        // gives 30.
        return (int) ((millis / (1000 * 60)) % 60);
    }

    public static int milliSecondsToSeconds(long millis) {
        return (int) (millis / (1000));
    }

    public static String secondsToTimerFormat(long millis) {
        // The argument is read as milliseconds and hours wrap at 24, so 3723000 gives "01:02:03"
        // and 90000000 (25 hours) gives "01:00:00".
        String time = String.format(
                "%02d:%02d:%02d", (millis / (1000 * 60 * 60)) % 24,
                (millis / (1000 * 60)) % 60, (millis / 1000) % 60
        );
        return time;
    }

    public static Date parseDateStringToDate(String dateString, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            // Returns null when the string does not match the pattern; the stack trace is printed
            // only when Constants.DEBUG is set.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            if (Constants.DEBUG) {
                e.printStackTrace();
            }
        }
        return date;
    }



    public static int secondsFromGMTForDate(TimeZone timeZone) {
        // Current offset of the zone from GMT in whole seconds, with DST savings only if the zone
        // is in daylight time at the call, so a +5:30 zone gives 19800.
        int secondsFromGMT = 0;
        int offset = 0;
        if (timeZone.inDaylightTime(new Date())) {
            offset = timeZone.getDSTSavings();
        }
        secondsFromGMT = milliSecondsToSeconds(timeZone.getRawOffset() + offset);
        return secondsFromGMT;
    }

    public static long getTimeSinceEpochGMT(int unit) {
        Calendar cal = Calendar.getInstance();
        // Today's day, month and year are read in the default zone and passed with -1 for the
        // time, giving midnight GMT of that date; Calendar.MONTH is zero-based, hence the +1 to
        // match the MM field.
        return getTimeSinceEpochGMT(unit, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR), -1, -1, -1);
    }

    public static long getTimeSinceEpochGMT(int unit, int day, int month, int year) {
        return getTimeSinceEpochGMT(unit, day, month, year, -1, -1, -1);
    }

    public static long getTimeSinceEpochGMT(int unit, int day, int month, int year, int hour, int minute, int seconds) {
        // The day and month are not zero-padded, but the dashes that follow let the parser read
        // one-digit values.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss z");
        String concatDateString = "";

        concatDateString += day + "-" + month + "-" + year;

        // Negative values mean "not set" and are written as zero
        if (hour >= 10) {
            concatDateString += " " + hour;
        } else if (hour >= 0) {
            // Single digits get a leading zero, so hour 7 becomes " 07".
            concatDateString += " 0" + hour;
        } else {
            concatDateString += " 00";
        }

        if (minute >= 10) {
            concatDateString += ":" + minute;
        } else if (minute >= 0) {
            concatDateString += ":0" + minute;
        } else {
            concatDateString += ":00";
        }

        if (seconds >= 10) {
            concatDateString += ":" + seconds;
        } else if (seconds >= 0) {
            concatDateString += ":0" + seconds;
        } else {
            concatDateString += ":00";
        }

        // The explicit GMT zone makes the parsed instant independent of the JVM default zone.
        concatDateString += " GMT";

        Date date = null;
        try {
            date = sdf.parse(concatDateString);
        } catch (ParseException e) {
            if (Constants.DEBUG) {
                e.printStackTrace();
            }
        }

        long selectedTime = date.getTime();

        // Integer division truncates toward zero. For example, 2 Jan 1970 00:00:00 gives 86400000
        // ms, which is 1 in DAYS and 24 in HOURS.
        switch (unit) {
            case DAYS:
                return selectedTime / (1000 * 60 * 60 * 24);
            case HOURS:
                return selectedTime / (1000 * 60 * 60);
            case MINUTES:
                return selectedTime / (1000 * 60);
            case SECONDS:
                return selectedTime / (1000);
            case MILLISECONDS:
                return selectedTime;
            default:
                return -1;
        }
    }

}
