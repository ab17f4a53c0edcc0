/*
 * Sends caller-supplied JSON strings of ids to the migration endpoints of retrofitMigrations, with
 * one call each for airlines, airports and flights, and returns the parsed response. Each call
 * turns any thrown error into null, so a null result means the request failed, not that the server
 * answered with nothing.
 */
package com.cysanor.flightsframework

import com.cysanor.flightsframework.models.AirlineIdMigrationInfo
import com.cysanor.flightsframework.models.AirportIdMigrationInfo
import com.cysanor.flightsframework.models.FlightIdMigrationInfoWrapper
import com.cysanor.networkingframework.network.ImpalaResponseNew
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object MigrationApi {
    suspend fun migrateAirlines(airlineIds: String): ImpalaResponseNew<List<AirlineIdMigrationInfo>>? {
        return try {
            // The string is sent unchanged as the request body with a JSON media type, so the
            // caller must already have encoded the ids.
            retrofitMigrations.migrateAirlines(airlineIds.toRequestBody("application/json".toMediaType()))
        } catch (ex: Throwable) {
            null
        }
    }

    suspend fun migrateAirports(airportIds: String): ImpalaResponseNew<List<AirportIdMigrationInfo>>? {
        return try {
            retrofitMigrations.migrateAirports(airportIds.toRequestBody("application/json".toMediaType()))
        } catch (ex: Throwable) {
            null
        }
    }

    /**
     * Unlike the other two, this payload is one wrapper object rather than a list.
     */
    suspend fun migrateFlights(flightIds: String): ImpalaResponseNew<FlightIdMigrationInfoWrapper>? {
        return try {
            retrofitMigrations.migrateFlights(flightIds.toRequestBody("application/json".toMediaType()))
        } catch (ex: Throwable) {
            null
        }
    }
}
