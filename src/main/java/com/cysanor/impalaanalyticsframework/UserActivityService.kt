/*
 * Decides which periods (day, week, 28 and 30 days, month, year) have not yet seen the current
 * event. It checks this against the activities stored in UserActivityDatabase, submits those flags
 * as a report, and stores the activity only after a successful submission. createReport reads the
 * stored history. logUserActivity copies the report's 28- and 30-day flags onto the activity
 * before saving it, so later reports can use them. The database is the only state shared between
 * calls.
 */
package com.cysanor.impalaanalyticsframework

import android.content.Context
import com.cysanor.impalaanalyticsframework.anonymousanalytics.UserActivityDatabase
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters

class UserActivityService( val impalaUsageAnalytics: ImpalaUsageAnalyticsInterface,
                           val context: Context) {

    /**
     * Returns early, sending nothing, when createReport yields null because this event is already
     * stored for today.
     */
    fun logUserActivity() {
        val activity = UserActivity(ZonedDateTime.now(), UserActivityEvent.becomeActive)

        val report = createReport(activity)
        report ?: return

        // These are copied before saving so later createReport calls can tell which stored
        // activities opened a 28- or 30-day window.
        activity.reportedDay28 = report.d28
        activity.reportedDay30 = report.d30

        try {
            val response = impalaUsageAnalytics.submitReportUserActivity(report).execute().body()
            // The activity is saved only on a 200 meta code; otherwise nothing is stored, so a
            // later call the same day builds and submits a report again.
            if (response?.meta?.code == 200) {
                UserActivityDatabase.getDatabase(context).userActivityDao.insertUserActivity(activity)
            }
        } catch (e : Exception) {
            // submission failed; the activity is not stored
        }
    }

    /**
     * Builds the report from all stored activities, or returns null when one with the same event
     * already falls on today's local date.
     */
    private fun createReport(userActivity: UserActivity) : UserActivityReport? {
        val userActivities = UserActivityDatabase.getDatabase(context).userActivityDao.loadAllUserActivities()
        var report : UserActivityReport? = null

        //daily
        if (!userActivities.any {it.date.toLocalDate() == userActivity.date.toLocalDate() && it.event == userActivity.event}) {
            // Only activities flagged as having opened a window count for the 28- and 30-day
            // checks, so each window runs from the last flagged activity, not from every activity.
            val d28UserActivity = userActivities.filter { it.reportedDay28 }
            val d30UserActivity = userActivities.filter { it.reportedDay30 }

            // The weekly check below starts at the Sunday on or before today. For a Wednesday that
            // is three days back, and the window ends seven days after that Sunday.
            val epochSeconds = userActivity.date.toEpochSecond()

            //weekly
            val weekly = !userActivities.any { it.event == userActivity.event &&
                    it.date.toLocalDate().inRange(
                            userActivity.date.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)),
                            userActivity.date.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).plusDays(7))}

            //28 days
            val d28 = !d28UserActivity.any { it.event == userActivity.event && it.date.toLocalDate().inRange(
                    userActivity.date.toLocalDate().minusDays(28), userActivity.date.toLocalDate())}

            //30 days
            val d30 = !d30UserActivity.any { it.event == userActivity.event && it.date.toLocalDate().inRange(
                    userActivity.date.toLocalDate().minusDays(30), userActivity.date.toLocalDate())}

            //monthly
            val monthly = !userActivities.any { it.event == userActivity.event && it.date.toLocalDate().inRange(
                    userActivity.date.toLocalDate().withDayOfMonth(1), userActivity.date.toLocalDate().withDayOfMonth(1).plusMonths(1)) }

            //yearly
            val yearly = !userActivities.any { it.event == userActivity.event && it.date.toLocalDate().inRange(
                    userActivity.date.toLocalDate().withDayOfYear(1), userActivity.date.toLocalDate().withDayOfYear(1).plusYears(1)) }

            // daily is always true here, since reaching this point means no stored activity with
            // this event shares today's date.
            report = UserActivityReport(epochSeconds,
                    true,
                    weekly,
                    d28,
                    d30,
                    monthly,
                    yearly)
        }

        return report
    }

}
