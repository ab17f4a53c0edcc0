package com.cysanor.theflighttracker.features.tripit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager

import com.cysanor.flightsframework.SchedulesApi
import com.cysanor.flightsframework.models.Flight
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.features.tripit.tripit.api.Request
import com.cysanor.theflighttracker.features.tripit.tripit.auth.OAuthCredential

import com.cysanor.theflighttracker.database.FlightTrackUtils
import com.cysanor.theflighttracker.database.v2.FlightDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider

import org.json.JSONArray
import org.json.JSONObject

/**
 * TripIt sign-in (OAuth 1.0a: request token, the browser's authorize page, access token) and the
 * trips' flights. The tokens are kept in the default preferences. The network work runs on a
 * background thread; results come back on the main thread.
 */
class TripItController private constructor() {

    companion object {
        // Fields of a TripIt AirObject segment
        const val tripItFlightColumnSegmentId = "id"
        const val tripItFlightColumnDepartureDateTime = "StartDateTime"
        const val tripItFlightColumnArrivalDateTime = "EndDateTime"
        const val tripItFlightColumnFlightNumber = "marketing_flight_number"
        const val tripItFlightColumnDepartureAirportId = "start_airport_code"
        const val tripItFlightColumnArrivalAirportId = "end_airport_code"
        const val tripItFlightColumnAirlineId = "marketing_airline_code"
        const val tripItFlightColumnTimeZoneOffset = "utc_offset"
        const val tripItFlightColumnAircraftId = "aircraft"
        // Fields of a segment's StartDateTime / EndDateTime
        const val tripItFlightColumnDate = "date"
        const val tripItFlightColumnTime = "time"

        /** The URI TripIt sends the browser back to; MainActivity receives it. */
        const val callbackUri = "flighttracker-tripit://oauth"

        /** TripIt's API (oauth/…, v1/…) and its sign-in pages: settings, so a run may point them elsewhere. */
        var apiBaseUrl = "https://api.tripit.com"
        var webBaseUrl = "https://www.tripit.com"
        /** The app's TripIt consumer key and secret; null reads them from the string resources. */
        var consumerKey: String? = null
        var consumerSecret: String? = null

        private const val TAG = "TripItController"
        private const val PREF_TOKEN = "tripit_access_token"
        private const val PREF_TOKEN_SECRET = "tripit_access_token_secret"
        private const val PREF_REQUEST_TOKEN = "tripit_request_token"
        private const val PREF_REQUEST_TOKEN_SECRET = "tripit_request_token_secret"

        private val instance = TripItController()

        @JvmStatic
        fun getInstance(): TripItController? = instance
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun consumer(ctx: Context) = CommonsHttpOAuthConsumer(
        consumerKey ?: ctx.getString(R.string.tripit_consumer_key),
        consumerSecret ?: ctx.getString(R.string.tripit_consumer_secret)
    )

    // OAuth 1.0a, so the verifier of the callback is sent even by a provider made after the browser round trip
    private fun provider() = CommonsHttpOAuthProvider(
        "$apiBaseUrl/oauth/request_token", "$apiBaseUrl/oauth/access_token", "$webBaseUrl/oauth/authorize"
    ).apply { isOAuth10a = true }

    fun hasAccessToken(ctx: Context?): Boolean =
        ctx != null && PreferenceManager.getDefaultSharedPreferences(ctx).getString(PREF_TOKEN, null) != null

    fun clearAccessToken(ctx: Context) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
            .remove(PREF_TOKEN).remove(PREF_TOKEN_SECRET).apply()
    }

    /**
     * Gets a request token and opens TripIt's authorize page in the browser; TripIt then sends the
     * browser to callbackUri, which reaches completeAuthorization.
     */
    fun authorize(ctx: Context) {
        val appContext = ctx.applicationContext
        Thread {
            try {
                val consumer = consumer(appContext)
                val url = provider().retrieveRequestToken(consumer, callbackUri)
                PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                    .putString(PREF_REQUEST_TOKEN, consumer.token)
                    .putString(PREF_REQUEST_TOKEN_SECRET, consumer.tokenSecret).apply()
                mainHandler.post {
                    appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            } catch (e: Exception) {
                Log.w(TAG, "TripIt sign-in could not start", e)
            }
        }.start()
    }

    /**
     * Trades the authorized request token of the callback URI (its oauth_verifier) for an access
     * token, stores it, and calls done(true) on the main thread when signed in.
     */
    fun completeAuthorization(ctx: Context, callback: String, done: (Boolean) -> Unit) {
        val appContext = ctx.applicationContext
        Thread {
            val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
            val signedIn = try {
                val consumer = consumer(appContext)
                consumer.setTokenWithSecret(prefs.getString(PREF_REQUEST_TOKEN, null), prefs.getString(PREF_REQUEST_TOKEN_SECRET, null))
                provider().retrieveAccessToken(consumer, Uri.parse(callback).getQueryParameter("oauth_verifier"))
                prefs.edit().putString(PREF_TOKEN, consumer.token).putString(PREF_TOKEN_SECRET, consumer.tokenSecret)
                    .remove(PREF_REQUEST_TOKEN).remove(PREF_REQUEST_TOKEN_SECRET).apply()
                true
            } catch (e: Exception) {
                Log.w(TAG, "TripIt sign-in failed", e)
                false
            }
            mainHandler.post { done(signedIn) }
        }.start()
    }

    /**
     * Tracks the flights the user picked from the TripIt trips, as tracking from search does.
     */
    fun importTripItFlights(flights: List<Flight>) {
        MainScope().launch(Dispatchers.IO) { FlightTrackUtils.trackFlights(FlightDTO.create(flights)) }
    }

    /**
     * Loads the flights of the user's upcoming trips: each air segment is looked up in the
     * schedules by airline, flight number and departure date. The observer is called from the
     * background thread, with an empty list when nothing could be loaded.
     */
    fun getLoadTripItAsyncRequestTask(ctx: Context, observer: Observer<List<Flight>>) {
        val appContext = ctx.applicationContext
        Thread {
            val flights = ArrayList<Flight>()
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
                val credential = OAuthCredential(
                    consumerKey ?: appContext.getString(R.string.tripit_consumer_key),
                    consumerSecret ?: appContext.getString(R.string.tripit_consumer_secret),
                    prefs.getString(PREF_TOKEN, null), prefs.getString(PREF_TOKEN_SECRET, null)
                )
                val params = linkedMapOf("include_objects" to "true", "format" to "json")
                val response = Request("$apiBaseUrl/v1/list/trip", false, params).execute(credential)
                if (response.code == 200) {
                    for (segment in segments(JSONObject(response.body))) {
                        val date = segment.optJSONObject(tripItFlightColumnDepartureDateTime)?.optString(tripItFlightColumnDate) ?: continue
                        val found = runBlocking {
                            SchedulesApi.searchFlightByFlightDesignator(
                                segment.optString(tripItFlightColumnAirlineId),
                                segment.optString(tripItFlightColumnFlightNumber), date
                            )
                        }
                        found?.data?.firstOrNull()?.flights?.firstOrNull()?.let { flights.add(it) }
                    }
                } else {
                    Log.w(TAG, "TripIt trips: ${response.code} ${response.message}")
                }
            } catch (e: Exception) {
                Log.w(TAG, "TripIt trips could not be loaded", e)
            }
            observer.onChanged(flights)
        }.start()
    }

    /** The Segment objects of every AirObject; TripIt sends a single item as an object, not an array. */
    private fun segments(root: JSONObject): List<JSONObject> =
        asList(root.opt("AirObject")).flatMap { asList(it.opt("Segment")) }

    private fun asList(value: Any?): List<JSONObject> = when (value) {
        is JSONArray -> (0 until value.length()).mapNotNull { value.optJSONObject(it) }
        is JSONObject -> listOf(value)
        else -> emptyList()
    }
}
