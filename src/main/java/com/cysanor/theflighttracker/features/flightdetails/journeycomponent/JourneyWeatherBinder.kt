/*
 * Fills a weather row with the destination city's current temperature, the condition text and a
 * condition icon. The temperature unit comes from the default shared preferences. The text is
 * built from a string resource and parsed as HTML. The icon is looked up by a resource name built
 * from the condition code and the day/night flag.
 */
package com.cysanor.theflighttracker.features.flightdetails.journeycomponent

import android.preference.PreferenceManager
import android.text.Html
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.JourneyFlightdetailsInfoItemWeatherBinding
import com.cysanor.weatherframework.models.new_.WeatherResponse
import com.cysanor.weatherframework.util.TemperatureUtils

suspend fun bindJourneyWeather(
    response: WeatherResponse?,
    adapter: JourneyComponentAdapter,
    binding: JourneyFlightdetailsInfoItemWeatherBinding,
    holder: RecyclerView.ViewHolder,
    isNight: Boolean
) {
    val temperature = response?.forecast?.current?.temp
    // A missing key falls back to 0. parseInt throws NumberFormatException if the stored value is
    // not an integer.
    val tunit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(adapter.ctx).getString("pref_application_temperature_unit", "0")!!)
    // A stored unit of 0 selects Fahrenheit
    val isCelcius = tunit != 0

    // Celsius is shown as it is stored. For Fahrenheit, toInt truncates the converted value toward
    // zero, so 71.6 shows as 71.
    val temperatureString = when {
        temperature == null -> "??"
        !isCelcius -> {
            TemperatureUtils.convertCelsiusToFahrenheit(temperature).toInt().toString()
        }
        else -> {
            temperature.toString()
        }
    }
    // If the condition or its description is null, the text ends with the word null after the
    // unit.
    val tempString = temperatureString + adapter.ctx.getString(if (isCelcius) R.string.celsius else R.string.fahrenheit) + " " + response?.forecast?.current?.condition?.description

    // When the temperature is null, "???" replaces the whole temperature-and-condition text, so
    // tempString goes unused.
    binding.text.text = Html.fromHtml(adapter.ctx.getString(
        R.string.journey_weatherAtDestination,
        adapter.flight?.arrivalAirport?.city?.name,
        if (temperature == null) "???" else tempString
    ))
    val resources = holder.itemView.resources
    // A null condition code gives a name such as ic_unknown_night_j. getIdentifier returns 0 when
    // no drawable has that name.
    val iconDrawableId = resources.getIdentifier("ic_${response?.forecast?.current?.condition?.code ?: "unknown"}${if (isNight) "_night" else "_day"}_j", "drawable", holder.itemView.context.packageName)
    // When no drawable matches, the image already on the view stays unchanged.
    if (iconDrawableId != 0) {
        binding.circle.setImageDrawable(AppCompatResources.getDrawable(adapter.ctx, iconDrawableId))
    }
}
