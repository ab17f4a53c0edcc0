/*
 * Shows a weather icon and temperature in two different item layouts. The init block picks the
 * three weather views from whichever binding is passed, and bindWeather fills them in later. A
 * binding of any other type leaves the lateinit views unset, so bindWeather would then throw
 * UninitializedPropertyAccessException.
 */
package com.cysanor.theflighttracker.features.flightdetails

import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.databinding.AirportDetailsLocalTimeBinding
import com.cysanor.theflighttracker.databinding.FlightDetailsV2InfoAirportBinding
import com.cysanor.weatherframework.util.GradientUtils
import com.cysanor.weatherframework.util.TemperatureUtils

class WeatherViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {

    lateinit var progressBar: ProgressBar
    lateinit var weatherImage: ImageView
    lateinit var weatherTemp: TextView

    init {
        when (binding) {
            is AirportDetailsLocalTimeBinding -> {
                weatherImage = binding.weatherimage
                weatherTemp = binding.weathertemp
                progressBar = binding.progressbar
            }
            is FlightDetailsV2InfoAirportBinding -> {
                weatherImage = binding.weatherimage
                weatherTemp = binding.weathertemp
                progressBar = binding.progressbar
            }
        }
    }

    fun bindWeather(weatherCode: String, temperature: Int, isNight: Boolean) {

        // The unit setting is stored as a string. A missing setting defaults to "0", which selects
        // Fahrenheit conversion. A non-numeric value would make toInt throw.
        val prefs = PreferenceManager.getDefaultSharedPreferences(itemView.context)
        val prefsTempUnit: String =
            prefs.getString(
                "pref_application_temperature_unit",
                "0"
            )!!
        val doTemperatureConversion = prefsTempUnit.toInt() == 0

        var temp = temperature
        if (doTemperatureConversion) {
            // The input is taken as Celsius, and the converted value is truncated to an Int by
            // toInt.
            temp = TemperatureUtils.convertCelsiusToFahrenheit(temperature).toInt()
        }
        val tempUnit = if (doTemperatureConversion) {
            itemView.resources.getString(R.string.fahrenheit)
        } else {
            itemView.resources.getString(R.string.celsius)
        }

        val tempString = String.format("%d", temp) + tempUnit
        // The icon is looked up by name at runtime, so the drawables must follow this naming. For
        // example, "rain" at night resolves to "rain_night".
        val drawableName = weatherCode + if (isNight) "_night" else "_day"
        val drawableId: Int =
            itemView.resources.getIdentifier(drawableName, "drawable", itemView.context.packageName)

        weatherImage.setImageResource(drawableId)
        val weatherDrawable = weatherImage.drawable
        // mutate gives this view its own drawable state, so the tint does not change other users
        // of the same resource.
        DrawableCompat.setTint(
            weatherDrawable.mutate(),
            ContextCompat.getColor(weatherImage.context, GradientUtils.getColorResIdForWeatherStatus(drawableId))
        )

        weatherTemp.text = tempString

        // Hide temperature text if weather code is not valid
        if (weatherCode.equals("unknown", ignoreCase = true)) {
            weatherTemp.visibility = View.GONE
        } else {
            weatherTemp.visibility = View.VISIBLE
        }

        // The progress bar is swapped for the icon once the data is bound.
        progressBar.visibility = View.GONE
        weatherImage.visibility = View.VISIBLE
    }
}
