/*
 * Declares a suspending function that does nothing and returns immediately.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

suspend fun journeyNoopTask() {}
