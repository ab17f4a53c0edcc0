/*
 * Computes sunrise and sunset for a date and location. The date becomes a Julian day number, and
 * the sun's declination and equation of time for that day plus a day fraction give a solar midday
 * and an hour angle. The resulting fractional hours are shifted by the zone offset and longitude,
 * then written back onto the date's own calendar day. Degree-based trig wrappers and the fixangle
 * and fixhour wrap helpers support the math, and every method is static except nightPortion, with
 * no shared state.
 */
package com.cysanor.framework.core.general.datetime;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class SunTimesCalculator {

    public static int calculateJulianDate(Date date, TimeZone timeZone) {
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // The fields are read in the given zone so the day matches local time there, and the
        // zero-based month is shifted inside getJulianDateWithYear.
        calendar.setTimeZone(timeZone);
        calendar.setTime(date);

        return getJulianDateWithYear(calendar.get(GregorianCalendar.YEAR),
                calendar.get(GregorianCalendar.MONTH),
                calendar.get(GregorianCalendar.DATE));
    }

    /**
     * Calculates the sunrise and sunset times for a given date and location
     *
     * @param date     Date of the event to calculate for as Java.util.Date
     * @param latitude Latitude of the event location
     * @param longitude Longitude of the event location
     * @param timeZone Timezone of the event location as Java.util.TimeZone
     *
     * @return {@link java.util.Date[]}
     */
    public static Date[] calculateSunTimes(Date date, double latitude, double longitude, TimeZone timeZone) {
        Date[] times = new Date[2];

        double julianDate = calculateJulianDate(date, timeZone);

        // The morning call uses an angle above 90, which makes computeTimeWithG subtract the hour
        // angle from midday, while the evening call adds it. The second argument is the day
        // fraction added to the Julian day.
        double sunriseTime = computeTimeWithG(180.0 - 0.833, 0.25, julianDate, latitude);
        double sunsetTime = computeTimeWithG(0.833, 0.75, julianDate, latitude);

        // Zone offset in hours at that instant, including DST, minus longitude in hours. A +1h
        // offset at longitude 15 gives 0, so the computed times pass through unchanged.
        double timezoneDifference = (((double) timeZone.getOffset(date.getTime())/3600000.0) - (longitude / 15.0));

        times[0] = dateFromDouble(date, sunriseTime + timezoneDifference, timeZone);
        times[1] = dateFromDouble(date, sunsetTime + timezoneDifference, timeZone);
        return times;
    }

    public static Date dateFromDouble(Date date, double hours, TimeZone timeZone) {
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTime(date);

        // Exactly zero is handled separately: the 12-hour HOUR field and the minutes are cleared
        // and the date moves to 1 January 1970, keeping the input's seconds and milliseconds.
        if (hours == 0.0) {
            calendar.set(GregorianCalendar.HOUR, 0);
            calendar.set(GregorianCalendar.MINUTE, 0);
            calendar.set(GregorianCalendar.YEAR, 1970);
            calendar.set(GregorianCalendar.MONTH, 0);
            calendar.set(GregorianCalendar.DATE, 1);
            return calendar.getTime();
        } else {
            // Adding 1/120 hour (30 seconds) before flooring the minutes rounds to the nearest
            // minute: 6.995 becomes 7.0033, which is 07:00. fixhour then wraps the value into 0 to
            // 24, and the input's seconds and milliseconds stay as they were.
            hours += 0.008333333333333333;
            hours = fixhour(hours);
            int hours_ = (int)Math.floor(hours);
            int minutes = (int)Math.floor((hours - (double) hours_) * 60.0);
            calendar.set(GregorianCalendar.HOUR_OF_DAY, hours_);
            calendar.set(GregorianCalendar.MINUTE, minutes);
            return calendar.getTime();
        }
    }

    public static double computeTimeWithG(double G, double time, double julianDate, double latitude) {
        double t = julianDate + time;
        double declination = sunDeclination(t);
        double midDay = computeMidDay(time, julianDate);
        // Dividing the hour angle in degrees by 15 gives hours. If the acos argument falls outside
        // -1 to 1, Math.acos yields NaN, which survives into dateFromDouble, where the int casts
        // turn it into 00:00.
        double timeDiff = darccos((dsin(G) * -1.0 - (dsin(declination) * dsin(latitude))) /
                (dcos(declination) * dcos(latitude))) * (1. / 15.);
        if (G > 90.0)
            timeDiff *= -1.0;
        return midDay + timeDiff;
    }

    public static double computeMidDay(double time, double julianDate) {
        double time_ = equationOfTime(julianDate + time);
        // Solar noon in hours, 12 minus the equation of time, wrapped into 0 to 24.
        return fixhour(12.0 - time_);
    }

    public static double sunDeclination(double time) {
        return sunPosition(time)[0];
    }

    public static double equationOfTime(double time) {
        return sunPosition(time)[1];
    }

    public static double[] sunPosition(double julianDate) {

        // D counts days from Julian date 2451545.0. The returned pair is the declination in
        // degrees and the equation of time in hours, which is q/15 minus the right ascension ra.
        double D = julianDate - 2451545.0;
        double g = fixangle(357.529 + 0.98560028 * D);
        double q = fixangle(280.459 + 0.98564736 * D);
        double L = fixangle(q + (1.915 * dsin(g)) + (0.020 * dsin(2 * g)));

        double e = 23.439 - (0.00000036 * D);

        double d = darcsin(dsin(e) * dsin(L));
        double ra = darctan2((dcos(e) * dsin(L)), (dcos(L))) / 15.0;
        ra = fixhour(ra);
        double eq_t = q / 15.0 - ra;

        return new double[]{d, eq_t};
    }

    public static double timeDiffBetween(double t1, double t2) {
        // The forward difference is wrapped into 0 to 24, so t1 = 23 and t2 = 1 give 2.
        double diff = t2 - t1;
        return fixhour(diff);
    }

    public double nightPortion(double angle) {
        return angle * (1. / 60.);
    }

    public static double dtr(double d) {  //  Utility Function Convert degree to radian
        return (d * Math.PI) / (180.0);
    }

    public static double rtd(double r) {  // Utility Function Convert radian to degree
        return (r * 180.0) / Math.PI;
    }

    public static double dsin(double d) {
        return (Math.sin(dtr(d)));
    }

    public static double dcos(double d) {
        return (Math.cos(dtr(d)));
    }

    public static double dtan(double d) {
        return (Math.tan(dtr(d)));
    }

    public static double darcsin(double d) {
        return (rtd(Math.asin(d)));
    }

    public static double darccos(double d) {
        return (rtd(Math.acos(d)));
    }

    public static double darctan2(double y, double x) {
        return (rtd(Math.atan2(y, x)));
    }

    public static double darccot(double x) {
        return (rtd(Math.atan(1 / x)));
    }

    public static double fixangle(double a) {
        // Wraps into 0 to 360 using floor, so -30 gives 330 and 725 gives 5.
        a = a - 360 * (Math.floor(a / 360.0));
        a = a < 0 ? (a + 360) : a;
        return (a);
    }

    public static double fixhour(double a) {
        // Same wrap for hours: 25.5 gives 1.5 and -1 gives 23.
        a = a - ((double) 24) * (Math.floor(a / ((double) 24)));
        a = a < 0 ? a + ((double) 24) : a;
        return a;
    }

    public static int getJulianDateWithYear(int year, int month, int date) {
        double a, b, c, e;
        double jd;

        // The month arrives zero-based, as from Calendar, and January and February count as months
        // 13 and 14 of the previous year. For 1 January 2000 this gives a = 19, b = -13, c =
        // 2452653, e = 428 and jd = 2451544.5, and the int cast then drops the .5 to return
        // 2451544.
        month += 1;

        if (month <= 2) {
            year--;
            month += 12;
        }

        a = Math.floor(year / 100.0);
        b = 2 - a + Math.floor(a / 4.0);

        c = Math.floor(365.25 * (year + 4716));
        e = Math.floor(30.6001 * (month + 1));

        jd = c + e + date + b - 1524.5;
        return (int) jd;
    }

    public static SunTimes getSunTimesForDate(Date currentDate, double latitude, double longitude, TimeZone timeZone){
        // Sunrise is at index 0 and sunset at index 1 of the array.
        Date[] sunTimes = calculateSunTimes(currentDate, latitude, longitude, timeZone);
        Date sunrise = sunTimes[0];
        Date sunset = sunTimes[1];
        return new SunTimes(sunrise, sunset);
    }

}
