/*
 * Compares ZonedDateTime values and turns second counts into localized duration text. sameDay and
 * hoursApart work directly on the values they are given. The three formatters each split a second
 * count into days, hours and minutes with integer division, drop leftover seconds, and fetch unit
 * words from string resources through the Context.
 */
package com.cysanor.theflighttracker.util

import android.content.Context
import android.text.format.DateFormat
import com.cysanor.theflighttracker.R
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

object DateUtils {
    fun sameDay(dateOne: ZonedDateTime, dateTwo: ZonedDateTime): Boolean{
        // Compares calendar fields in each value's own zone without converting, so one instant
        // held in two different zones can count as two different days.
        return dateOne.year == dateTwo.year && dateOne.dayOfYear == dateTwo.dayOfYear
    }

    fun hoursApart(dateOne: ZonedDateTime, dateTwo: ZonedDateTime) : Long{
        // Counts whole hours between the two instants, truncating toward zero; for example, 90
        // minutes later gives 1. The result is negative when dateTwo is earlier.
        return dateOne.until(dateTwo, ChronoUnit.HOURS)
    }

    fun is24HourFormat(context: Context): Boolean{
        return DateFormat.is24HourFormat(context)
    }

    fun getFullTimeString(context: Context, seconds: Int): String{
        // Example: 90061 seconds gives 25 hours and (90061 - 90000) / 60 = 1 minute, printed as 1
        // day, 1 hour, 1 minute; the 1 leftover second is dropped.
        val hoursLong : Int = seconds / 3600
        val minutesLong = (seconds - (hoursLong * 3600)) / 60

        var durationString = ""
        if(hoursLong > 0){
            val daysInt = hoursLong / 24
            val hoursInt = hoursLong % 24

            if(daysInt > 0){
                // Only a count of exactly 1 uses the singular resource; every other count,
                // including 0, takes the plural.
                val resourceId = if(daysInt == 1) R.string.day else R.string.days
                val dayString = context.getString(resourceId)
                durationString += "$daysInt $dayString "

            }
            val resourceId = if(hoursInt == 1) R.string.hour else R.string.hours
            val hourString = context.getString(resourceId)
            // The hour part is written whenever the total reaches an hour, so 86400 seconds yields
            // 1 day followed by 0 hours. Each part ends with a space, and under 60 seconds the
            // result is empty.
            durationString += "$hoursInt $hourString "
        }
        if(minutesLong > 0){
            val resourceId = if(minutesLong == 1) R.string.minute else R.string.minutes
            val minuteString = context.getString(resourceId)
            durationString += "$minutesLong $minuteString "
        }

        return durationString
    }

    fun getTimeString(context: Context, seconds: Int): String{
        val hoursLong : Int = seconds / 3600
        val minutesLong = (seconds - (hoursLong * 3600)) / 60
        var durationString = ""
        if(hoursLong > 0){
            val daysInt = hoursLong / 24
            val hoursInt = hoursLong % 24
            if(daysInt > 0)
                durationString += "$daysInt ${context.getString(R.string.duration_days_shorthand)} "
            durationString += "$hoursInt ${context.getString(R.string.duration_hours_shorthand)} "
        }
        if(minutesLong > 0)
            // Unlike the other parts, the minute part gets no trailing space; for example, 3720
            // seconds gives 1, the hours shorthand, then 2 and the minutes shorthand.
            durationString += "$minutesLong ${context.getString(R.string.duration_minutes_shorthand)}"


        return durationString
    }

    fun getTimeStringForTwitter(context: Context, seconds: Int): String{
        // Reports only the largest unit, with no space before the shorthand and the ago word after
        // it. For example, 7500 seconds reports 2 hours and 90000 reports 1 day. Negative counts
        // also take this seconds branch.
        if(seconds < 60)
            return "$seconds${context.getString(R.string.duration_seconds_shorthand)} ${context.getString(R.string.duration_ago)}"

        val hoursLong : Int = seconds / 3600
        val minutesLong = (seconds - (hoursLong * 3600)) / 60
        if(hoursLong > 0){
            val daysInt = hoursLong / 24
            val hoursInt = hoursLong % 24
            if(daysInt > 0)
                return "$daysInt${context.getString(R.string.duration_days_shorthand)} ${context.getString(R.string.duration_ago)}"
            return "$hoursInt${context.getString(R.string.duration_hours_shorthand)} ${context.getString(R.string.duration_ago)}"
        }
        if(minutesLong > 0)
            return "$minutesLong${context.getString(R.string.duration_minutes_shorthand)} ${context.getString(R.string.duration_ago)}"
        return ""
    }


}
