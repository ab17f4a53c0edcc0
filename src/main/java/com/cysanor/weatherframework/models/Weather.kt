/*
 * Mutable weather snapshot holding a current condition plus daily and hourly lists; numeric fields
 * start at zero and both lists start empty.
 */
package com.cysanor.weatherframework.models

class Weather {
    var id: Long = 0L
    var formatVersion: Long = 0L
    var createdTimeStamp: Long = 0L
    var expirationInterval: Long = 0L
    var currentCondition: CurrentCondition = CurrentCondition();
    var dailyWeathers: List<DailyWeather> = mutableListOf()
    var hourlyWeathers: List<HourlyWeather> = mutableListOf()
}
