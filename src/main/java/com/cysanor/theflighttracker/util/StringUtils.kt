package com.cysanor.theflighttracker.util

object StringUtils {

    /**
     * Returns true if the string is null, "null", or ""
     */
    fun isNull(string: String?): Boolean {
        // With a null receiver, equals returns false, so null still reaches the second check.
        // "NULL" also matches.
        return string.equals("null", ignoreCase = true) || string == null || string.equals("", ignoreCase = true)
    }
}
