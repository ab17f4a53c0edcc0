/*
 * Buckets of run counts for ConsentDetails, filled by convertRunCount.
 */
package com.cysanor.impalaanalyticsframework

enum class RunCounter {
    Unknown,
    First,
    Second,
    Third,
    Fourtoten,
    Eleventofifty,
    Fiftyplus,
    ;

    @SuppressWarnings("unused")
    companion object {
        /**
         * Counts of zero or below fall through to Unknown. Counts from 51 up to Int.MAX_VALUE give
         * Fiftyplus, and 11 gives Eleventofifty.
         */
        fun convertRunCount(runCount: Int): RunCounter = when (runCount) {
            1 -> First
            2 -> Second
            3 -> Third
            in 4..10 -> Fourtoten
            in 11..50 -> Eleventofifty
            in 51..Int.MAX_VALUE -> Fiftyplus
            else -> Unknown
        }
    }
}
