/*
 * Lists five timing states: on time, no status, cancelled, delayed, early.
 */
package com.cysanor.flightsframework.models

enum class TimeStatus {
    ON_TIME,
    NO_STATUS,
    CANCELLED,
    DELAYED,
    EARLY;
}
