/*
 * Builds the Retrofit forecast client once, on first access, under the shared gateway base URL and
 * HTTP client. The OAuth response converter is added first, so Retrofit tries it before Jackson
 * for each response body.
 */
@file:JvmName("WeatherApiKt")

package com.cysanor.weatherframework

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.cysanor.networkingframework.ImpalaWeb
import com.cysanor.networkingframework.network.ImpalaOAuthResponseConverter
import com.cysanor.weatherframework.bll.WeatherApiNew
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

internal val retrofitWeatherForecast by lazy {
    Retrofit.Builder()
        .baseUrl("${ImpalaWeb.baseUrl}/weather/forecasts/v0/")
        .client(ImpalaWeb.impalaApiGateWayClient)
        .addConverterFactory(ImpalaOAuthResponseConverter())
        .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
        .build().create(WeatherApiNew::class.java)
}
