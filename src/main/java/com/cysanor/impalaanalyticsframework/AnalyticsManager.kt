/*
 * Holds process-wide analytics state: a set of consent flags plus Firebase Analytics and Amplitude
 * instances that are created lazily. init stores the flags, creates each instance only if it is
 * still null, then pushes the flags to Firebase through updateSettings. updateFlags repeats the
 * same store-then-push for later changes. Event and user-property calls check
 * AllowAnalyticsCollection on every call and forward only to Amplitude, so a flag change takes
 * effect on the next call without another init. Bundles are flattened into a map before they are
 * tracked.
 */
package com.cysanor.impalaanalyticsframework

import android.os.Bundle
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.ServerZone
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.content.Context

object AnalyticsManager {
	// Property 'Settings Flags' - Should be updated almost immediately upon startup
    var settingsFlags: Set<SettingsFlags> = SettingsFlags.entries.toSet()

    var firebaseInstance: FirebaseAnalytics? = null
	var amplitudeInstance: Amplitude? = null

    fun init(context: Context, amplitudeKey: String, flags: Set<SettingsFlags>) {
		// Set Flags, get running instances, update settings
		settingsFlags = flags
	    if (firebaseInstance == null) firebaseInstance = Firebase.analytics
		// Because of the null checks, a second init keeps the first instances; only the flags
		// change, and a different amplitudeKey or context passed later is ignored.
		if (amplitudeInstance == null) amplitudeInstance = Amplitude(Configuration(amplitudeKey, context, serverZone = ServerZone.US))
	    updateSettings()
    }

	@Deprecated(
		"Convenience method. Deprecated in favor of trackevent",
		ReplaceWith("trackEvent()")
	)
	fun logEvent(event: String, bundle: Bundle? = null) {
		trackEvent(event, bundle)
	}

	fun trackEvent(event: String, bundle: Bundle? = null) {
		val properties = mutableMapOf<String, Any>()
		// Entries with a null value are dropped, since the map holds non-null Any. A null bundle
		// gives an empty map, and that event is still tracked.
		bundle?.keySet()?.forEach {
			bundle.get(it)?.let { value -> properties[it] = value }
		}

		trackEvent(event, properties)
	}

	/**
	 * A null map is passed on to Amplitude unchanged. While amplitudeInstance is still null, the
	 * call does nothing.
	 */
	fun trackEvent(event: String, map: Map<String, Any>?) {
		// Check for appliable flags and track if use is allowed
		if (settingsFlags.contains(SettingsFlags.AllowAnalyticsCollection)) amplitudeInstance?.track(event, map)
	}

	fun setUserProperties(map: Map<String, Any>) {
		// Check for appliable flags and set user props if use is allowed
		if (settingsFlags.contains(SettingsFlags.AllowAnalyticsCollection)) amplitudeInstance?.identify(map)
	}

	fun setUserProperty(name: String, value: Any) {
		// Check for appliable flags and set user props if use is allowed
		if (settingsFlags.contains(SettingsFlags.AllowAnalyticsCollection)) {
			amplitudeInstance?.identify(mapOf(name to value))
		}
	}

	fun updateFlags(flags: Set<SettingsFlags>) {
		// The flags must be stored first, because updateSettings reads settingsFlags rather than
		// taking a parameter.
		settingsFlags = flags
		updateSettings()
	}

	private fun updateSettings() {
		// Before init creates the Firebase instance, the flags are only stored. init calls this
		// again after creating it, so the consent is applied then.
		if (firebaseInstance == null) return

		// Set the 'Google Analytics' consent permissions
		firebaseInstance?.setAnalyticsCollectionEnabled(settingsFlags.contains(SettingsFlags.AllowAnalyticsCollection))

		// Each of the four consent types is GRANTED when its flag is in the set and DENIED
		// otherwise. For example, {AllowAnalyticsCollection, AllowAdStorage} gives adStorage
		// GRANTED and the other three DENIED.
		ConsentBuilder().apply {
			adPersonalization = (
				if (settingsFlags.contains(SettingsFlags.AllowAdPersonalization)) FirebaseAnalytics.ConsentStatus.GRANTED
				else FirebaseAnalytics.ConsentStatus.DENIED
			)
			adStorage = (
				if (settingsFlags.contains(SettingsFlags.AllowAdStorage)) FirebaseAnalytics.ConsentStatus.GRANTED
				else FirebaseAnalytics.ConsentStatus.DENIED
			)
			adUserData = (
				if (settingsFlags.contains(SettingsFlags.AllowAdUserData)) FirebaseAnalytics.ConsentStatus.GRANTED
				else FirebaseAnalytics.ConsentStatus.DENIED
			)
			analyticsStorage = (
				if (settingsFlags.contains(SettingsFlags.AllowAnalyticsStorage)) FirebaseAnalytics.ConsentStatus.GRANTED
				else FirebaseAnalytics.ConsentStatus.DENIED
			)
		}.asMap().also {
			firebaseInstance?.setConsent(it)
		}
	}

	/**
	 * AllowAnalyticsCollection gates both the Amplitude calls and Firebase collection; each of the
	 * other four sets one Firebase consent type.
	 */
	enum class SettingsFlags {
		AllowAnalyticsCollection,
		AllowAnalyticsStorage,
		AllowAdPersonalization,
		AllowAdUserData,
		AllowAdStorage
	}
}
