/*
 * Sets up the shared HTTP plumbing for the aviation services and a null-on-failure front for
 * flight lookups. One Jackson ObjectMapper carries custom ZonedDateTime and Location handling plus
 * the Kotlin module, and it is wrapped in a single Retrofit converter that every service below
 * uses. Each service is a lazy property, built on first access against its own path under
 * ImpalaWeb.baseUrl with the shared gateway client, then reused. The FlightsApi object here and
 * AirportApi route their calls through these properties.
 */
package com.cysanor.flightsframework

import com.fasterxml.jackson.core.Version
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.cysanor.flightsframework.bll.AirlinesApi
import com.cysanor.flightsframework.bll.AirportsApi
import com.cysanor.flightsframework.bll.FlightsApi
import com.cysanor.flightsframework.bll.MigrationApi
import com.cysanor.flightsframework.bll.SchedulesApi
import com.cysanor.flightsframework.bll.SubscriptionsApi
import com.cysanor.flightsframework.deserializers.ZDTDeserializer
import com.cysanor.flightsframework.deserializers.ZDTSerializer
import com.cysanor.flightsframework.models.Location
import com.cysanor.networkingframework.ImpalaWeb
import com.cysanor.networkingframework.network.ImpalaOAuthResponseConverter
import java.time.ZonedDateTime
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import com.cysanor.flightsframework.models.Flight
import com.cysanor.networkingframework.network.ImpalaResponseNew

/**
 * ZonedDateTime is both written and read through the ZDT pair, while Location only gets a custom
 * reader. Writing a Location out is therefore left to the mapper's other handling.
 */
private val deserializerModule: SimpleModule = SimpleModule(
    "FlightsDeserializer",
    Version(1, 0, 0, null, null, null)
)
    .addSerializer(
        ZonedDateTime::class.java,
        ZDTSerializer()
    )
    .addDeserializer(
        ZonedDateTime::class.java,
        ZDTDeserializer()
    )

    .addDeserializer(
        Location::class.java,
        LocationDeserializer()
    )

/**
 * Turning off FAIL_ON_UNKNOWN_PROPERTIES means fields in a response that a model class lacks are
 * skipped instead of failing the whole parse. registerKotlinModule lets Jackson construct Kotlin
 * classes through their constructors, including default parameter values.
 */
private val kotlinObjectMapper = ObjectMapper()
    .configure(
        DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
        false
    )
    .registerModule(deserializerModule)
    .registerModule(JavaTimeModule())
    .registerKotlinModule()

/**
 * Built once from the mapper above and shared by every Retrofit instance, so a change to the
 * mapper's setup affects all of the services at once.
 */
private val  jacksonConverter: JacksonConverterFactory = JacksonConverterFactory.create(kotlinObjectMapper)

private val oAuthResponseConverter: ImpalaOAuthResponseConverter =
    ImpalaOAuthResponseConverter()

/**
 * The lazy block runs on first read, under Kotlin's default synchronized lazy mode, so the base
 * URL and client present at that moment are fixed for the life of the service. Each path ends with
 * a slash, as Retrofit's baseUrl requires, so relative endpoint paths resolve beneath it.
 */
internal val retrofitAirlines: AirlinesApi by lazy {
    Retrofit.Builder()
        .baseUrl(ImpalaWeb.baseUrl + "/aviation/airlines/v0/")
        .client(ImpalaWeb.impalaApiGateWayClient)
        .addConverterFactory(jacksonConverter)
        .build()
        .create(AirlinesApi::class.java)
}

/**
 * The function form that AirlineApi calls; it hands on the one lazily built service.
 */
@JvmName("airlinesService")
internal fun getRetrofitAirlines(): AirlinesApi = retrofitAirlines

/**
 * Read by AirportApi for every airport call, so the first such call also pays for building this
 * Retrofit instance.
 */
internal val retrofitAirports: AirportsApi by lazy {
    Retrofit.Builder()
        .baseUrl(ImpalaWeb.baseUrl + "/aviation/airports/v0/")
        .client(ImpalaWeb.impalaApiGateWayClient)
        .addConverterFactory(jacksonConverter)
        .build()
        .create(AirportsApi::class.java)
}

internal val retrofitFlights: FlightsApi by lazy {
    Retrofit.Builder()
        .baseUrl(ImpalaWeb.baseUrl + "/aviation/flights/v0/")
        .client(ImpalaWeb.impalaApiGateWayClient)
        .addConverterFactory(jacksonConverter)
        .build()
        .create(FlightsApi::class.java)
}

internal val retrofitSchedules: SchedulesApi by lazy {
    Retrofit.Builder()
        .baseUrl(ImpalaWeb.baseUrl + "/aviation/schedules/v0/")
        .client(ImpalaWeb.impalaApiGateWayClient)
        .addConverterFactory(jacksonConverter)
        .build()
        .create(SchedulesApi::class.java)
}

internal val retrofitSubscriptions: SubscriptionsApi by lazy {
    Retrofit.Builder()
        .baseUrl(ImpalaWeb.baseUrl + "/aviation/subscriptions/v0/")
        .client(ImpalaWeb.impalaApiGateWayClient)
        .addConverterFactory(jacksonConverter)
        .build()
        .create(SubscriptionsApi::class.java)
}

/**
 * The function form that SubscriptionsApi calls; it hands on the one lazily built service.
 */
@JvmName("subscriptionsService")
internal fun getRetrofitSubscriptions(): SubscriptionsApi = retrofitSubscriptions

internal val retrofitMigrations: MigrationApi by lazy {
    Retrofit.Builder()
        .baseUrl(ImpalaWeb.baseUrl + "/aviation/migration/v0/")
        .client(ImpalaWeb.impalaApiGateWayClient)
        .addConverterFactory(jacksonConverter)
        .build()
        .create(MigrationApi::class.java)
}

/**
 * Each call is wrapped in runCatching, so a network error, a non-success HTTP status, a parse
 * failure, or a failure while first building retrofitFlights all come back as null rather than as
 * an exception.
 */
object FlightsApi {

	suspend fun getFlightById(flightId: String): ImpalaResponseNew<Flight>? =
		kotlin.runCatching { retrofitFlights.getFlightById(id = flightId) }.getOrNull()

	/**
	 * All ids go to the service in a single request; an empty list is passed on unchanged rather
	 * than answered locally.
	 */
	suspend fun searchFlightByIds(flightIds: List<String>): ImpalaResponseNew<List<Flight>>? =
		kotlin.runCatching { retrofitFlights.getFlightsByIds(flightIds = flightIds) }.getOrNull()

	suspend fun getRandomFlight(): ImpalaResponseNew<Flight>? = kotlin.runCatching { retrofitFlights.getRandomFlight() }
		.getOrNull()
}
