package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for the SafeDK SDK's Logger (SafeDK is not served by any Maven registry). Only the
 * member that the project calls: it writes the message to the Android debug log.
 */
public class Logger {

    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
