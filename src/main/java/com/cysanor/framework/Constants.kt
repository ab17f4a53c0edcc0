/*
 * Holds framework-wide flags that init overwrites by reflection from an app's BuildConfig class.
 * Each primitive Boolean field here is copied from the same-named static field there. Fields
 * BuildConfig lacks keep their defaults, and non-Boolean fields such as TAG and the version keys
 * are skipped. Because DEBUG may itself change during the loop, per-field logging depends on
 * DEBUG's value when each field is reached.
 */
package com.cysanor.framework

import android.util.Log
import java.lang.reflect.Field

object Constants {

    const val TAG = "Constants"

    @JvmField
    var DEBUG = false

    @JvmField
    var OVERRIDE_LOCATION_WITH_IP = false

    var IAM_ADS_ENABLED = true
    var INTERSTITIAL_ADS_ENABLED = true

    var DEBUG_WEBREQUEST = false
    var AD_FREE_VERSION = false

    fun init(buildConfig: Class<*>) {
        var hasDebug: Boolean = false
        var debugCount = 0
        val flightsVariables: Array<Field> = Constants::class.java.declaredFields
        for (flightsField in flightsVariables) {
            val name = flightsField.name
            val type = flightsField.type
            try {
                if (type === Boolean::class.javaPrimitiveType) {
                    // Passing the class as receiver reads a static field. A missing name throws
                    // NoSuchFieldException, which is caught below.
                    val appValue = buildConfig.getDeclaredField(name).getBoolean(buildConfig)
                    flightsField.setBoolean(Constants::class.java, appValue)

                    if (DEBUG)
                        Log.d("FRAMEWORK_INFO", "VARIABLE: " + name + " is set to " + appValue)
                    // Counts true flags whose names contain DEBUG. For example, DEBUG and
                    // DEBUG_WEBREQUEST both true gives a count of 2.
                    if(appValue){
                        if(name.contains("DEBUG")) {
                            debugCount++
                            hasDebug = true
                        }
                    }

                }
            } catch (e: IllegalAccessException) {
                if (DEBUG)
                    Log.e("FRAMEWORK_INFO", "VARIABLE: Could not access" + name + ", are permissions set correctly?")

            } catch (e: NoSuchFieldException) {
                // The app's BuildConfig is not expected to mirror a field named TAG
                if(!name.equals("TAG", ignoreCase = true)) {
                    if (DEBUG) {
                        if (DEBUG)
                            Log.e("FRAMEWORK_INFO", "DEBUG VARIABLE: " + name + " is not present in the Build.gradle of the app.")
                    }
                }

            }

        }
        // This summary is logged whatever DEBUG holds.
        if(hasDebug) {
            Log.d("FRAMEWORK_INFO", debugCount.toString() + " variables have DEBUG set to TRUE.")
        }
    }

    const val FIAPP_VERSION_PUBLIC = "FIAPP_VERSION_PUBLIC"
    const val FIAPP_VERSION_INTERNAL = "FIAPP_VERSION_INTERNAL"

}
