/*
 * Base for locations: subclasses supply the id, an optional name and the city, while type is set
 * at construction.
 */
package com.cysanor.flightsframework.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
abstract class Location(val type: LocationType) {
  abstract val id: String
  abstract val name: String?
  abstract val city: City
}
