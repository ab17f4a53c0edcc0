/*
 * Builds a Bundle of Firebase screen parameters. Each null argument is left out rather than
 * stored, so two nulls give an empty Bundle.
 */
package com.cysanor.impalaanalyticsframework

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FAUtils {

	fun createBundle(screenName: String?, className: String?): Bundle {
		val bundle = Bundle()
		screenName?.let { bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, it) }
		className?.let { bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, it) }
		return bundle
	}

}
