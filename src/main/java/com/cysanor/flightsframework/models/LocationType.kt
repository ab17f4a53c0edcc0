/*
 * Two kinds of location; by default Jackson maps enum values by these lowercase names.
 */
package com.cysanor.flightsframework.models

enum class LocationType {
  city,
  airport
}
