package com.cysanor.flightsframework.bll

import com.cysanor.flightsframework.models.AirlineIdMigrationInfo
import com.cysanor.flightsframework.models.AirportIdMigrationInfo
import com.cysanor.flightsframework.models.FlightIdMigrationInfoWrapper
import com.cysanor.networkingframework.network.ImpalaResponseNew
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Migration service of the gateway, relative to {baseUrl}/aviation/migration/v0/: maps legacy ids
 * to the current ones. Each body is the caller's JSON, sent unchanged.
 */
interface MigrationApi {

    @POST("airlines")
    suspend fun migrateAirlines(@Body body: RequestBody): ImpalaResponseNew<List<AirlineIdMigrationInfo>>

    @POST("airports")
    suspend fun migrateAirports(@Body body: RequestBody): ImpalaResponseNew<List<AirportIdMigrationInfo>>

    @POST("flights")
    suspend fun migrateFlights(@Body body: RequestBody): ImpalaResponseNew<FlightIdMigrationInfoWrapper>
}
