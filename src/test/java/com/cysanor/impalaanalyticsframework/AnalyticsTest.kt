/*
 * Covers AnalyticsManager's consent gate, the usage report sent to the replacement server, and the
 * user-activity DAO. The class setup starts the replacement server before any app starts, so the
 * app's own start can already send its report; reports() reads back the activity bodies the server
 * received. Tests that need no competing report run with a plain Application, and their database
 * work runs on a separate thread that is joined before the asserts.
 */
package com.cysanor.impalaanalyticsframework

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.cysanor.TestServer
import com.cysanor.impalaanalyticsframework.anonymousanalytics.UserActivityDatabase
import com.cysanor.privacy.PrivacyManager
import com.cysanor.theflighttracker.activities.idleUntil
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Product analytics under consent, and the daily usage report the app sends at start. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    companion object {
        @BeforeClass @JvmStatic fun start() {
            TestServer.server
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun reports() = TestServer.server.received().filter { it.key == "activity" }.map { it.value }

    @Test @Config(qualifiers = "en-rNL")
    fun eventsReachAmplitudeOnlyOnceTheConsentAllowsThem() {
        assertNotNull(AnalyticsManager.firebaseInstance)
        val tracked = CopyOnWriteArrayList<String>()
        // A Before plugin sees each event that Amplitude accepts, ahead of sending, and records
        // its type.
        AnalyticsManager.amplitudeInstance!!.add(object : Plugin {
            override val type = Plugin.Type.Before
            override lateinit var amplitude: Amplitude
            override fun execute(event: BaseEvent): BaseEvent? = event.also { tracked.add(it.eventType) }
        })
        // Tracked before consent is stored; the last assertion expects this event never to reach
        // Amplitude.
        AnalyticsManager.trackEvent("before_consent", mapOf())
        // Stores the flag that PrivacyManager.getAnalyticsFlags reads next, then pushes the
        // resulting flags into AnalyticsManager.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("gdpr_iab_consent_ads", true).commit()
        AnalyticsManager.updateFlags(PrivacyManager.getAnalyticsFlags(context))
        AnalyticsManager.trackEvent("after_consent", mapOf())
        idleUntil { tracked.contains("after_consent") }
        // Filtering by the suffix ignores any other events the app tracks in the meantime.
        assertEquals(listOf("after_consent"), tracked.filter { it.endsWith("_consent") })
    }

    @Test
    fun theUsageReportOfTheStartReachesTheServerUnderItsShortKeys() {
        // Runs with the app's own start, which sends a report; only the key set of the first
        // report is checked.
        idleUntil { reports().isNotEmpty() }
        assertEquals(setOf("ts", "d", "w", "d28", "d30", "m", "y"), reports().first().fieldNames().asSequence().toSet())
    }

    /** Without the app's own start, so no other report runs meanwhile. */
    @Test @Config(application = Application::class)
    fun theReportCountsTheDayWeekMonthYearAndTheRolling28And30DayWindows() {
        val today = ZonedDateTime.now()
        val dao = UserActivityDatabase.getDatabase(context).userActivityDao
        // The service is built here over its own usage client rather than taken from the app.
        val service = UserActivityService(ImpalaUsageAnalytics(OkHttpClient()).client, context)
        // Starts a thread and joins it, so the DAO calls run off the main thread and finish before
        // the test reads their results.
        fun inBackground(block: () -> Unit) = thread { block() }.join()
        // Counts the reports already received, so only the one sent below is examined.
        val sent = reports().size
        inBackground {
            dao.loadAllUserActivities().forEach { dao.removeUserActivity(it) }
            // One row 29 days back with its two extra flags true, and one row yesterday; the
            // expected values below follow from these two rows.
            dao.insertUserActivity(UserActivity(today.minusDays(29), UserActivityEvent.becomeActive, true, true))
            dao.insertUserActivity(UserActivity(today.minusDays(1), UserActivityEvent.becomeActive))
            service.logUserActivity()
        }
        // single() fails unless exactly one new report arrived by the time the thread joined.
        val report = reports().drop(sent).single()
        val yesterday = LocalDate.now().minusDays(1)
        assertEquals(true, report["d"].booleanValue())
        assertEquals(today.dayOfWeek == DayOfWeek.SUNDAY, report["w"].booleanValue())
        assertEquals(true, report["d28"].booleanValue())
        assertEquals(false, report["d30"].booleanValue())
        // m is expected only when yesterday falls in another month: on the 1st of March, yesterday
        // is in February, so m is true.
        assertEquals(yesterday.month != today.month, report["m"].booleanValue())
        assertEquals(yesterday.year != today.year, report["y"].booleanValue())
        // ts is in epoch seconds and may differ from the test's clock by less than a minute.
        assertTrue(Math.abs(report["ts"].asLong() - today.toEpochSecond()) < 60)

        // A second call on the same day must send nothing, so the count stays at one new report.
        inBackground { service.logUserActivity() }
        assertEquals(sent + 1, reports().size)
    }

    @Test @Config(application = Application::class)
    fun aStoredActivityIsFoundByItsDayAndEventAndWithinARangeOfDays() {
        val dao = UserActivityDatabase.getDatabase(context).userActivityDao
        // Three days back, so a match by day cannot succeed on today's date by chance.
        val day = ZonedDateTime.now().minusDays(3)
        var found: UserActivity? = null
        var inRange = listOf<UserActivity>()
        thread {
            dao.loadAllUserActivities().forEach { dao.removeUserActivity(it) }
            dao.insertUserActivity(UserActivity(day, UserActivityEvent.becomeActive))
            // The lookup uses the local date, while the row was stored with a full zoned time.
            found = dao.loadUserActivityWithDateAndEvent(day.toLocalDate(), UserActivityEvent.becomeActive)
            inRange = dao.loadUserActivitiesInRange(day.toLocalDate(), day.toLocalDate())
        }.join()
        assertNotNull(found)
        // A range whose start and end are the same day includes that day's row.
        assertEquals(1, inRange.size)
    }
}
