/*
 * Stand-in for SafeDK's Logger (the SafeDK SDK is not served by the registry). The app's
 * safedk_* wrappers call only d(); it writes the line to the Android log.
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
