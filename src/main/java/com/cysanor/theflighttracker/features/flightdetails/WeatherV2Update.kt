/*
 * Fills the arrival weather card from an optional forecast and sun times, with placeholders for
 * missing fields. It then shows the arrival city and today's date in the arrival time zone.
 */
package com.cysanor.theflighttracker.features.flightdetails

import com.cysanor.flightsframework.models.arrivalInfo
import com.cysanor.flightsframework.models.mostAccurateTime
import org.shredzone.commons.suncalc.SunTimes
import com.cysanor.weatherframework.models.new_.WeatherResponse
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class WeatherV2Update (
        private val holder: FlightDetailsV2Adapter.WeatherV2ViewHolder,
        private val response: WeatherResponse?,
        private val sunTimes: SunTimes,
        private val adapter: FlightDetailsV2Adapter
){


    fun update(){

        holder.binding.weatherDescription.text = response?.forecast?.current?.condition?.description ?: "--"
        // The last argument is true only if both sunrise and sunset exist and sunrise comes before
        // sunset.
        holder.bindWeather(response?.forecast?.current?.condition?.code ?: "unknown", response?.forecast?.current?.temp ?: 0, (sunTimes.set?.let { set -> sunTimes.rise?.isBefore(set) } ?:false))

        // adapter.flight must be set before update runs, or this throws.
        holder.binding.cityName.text = adapter.flight!!.arrivalAirport.city.name
        holder.binding.cardSubtitle.text =  DateTimeFormatter.ofPattern("EEE, MMM dd").format(ZonedDateTime.now().withZoneSameInstant(adapter.flight!!.arrivalInfo().mostAccurateTime().zone))
    }


}
