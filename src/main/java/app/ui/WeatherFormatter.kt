/*
 * Gives a forecast day's shown text and a weather condition's drawable; describe rounds the low
 * and high to whole degrees.
 */
package app.ui

import dralalio.launcher.R
import dralalio.launcher.backend.weather.model.DailyWeatherDataPoint
import dralalio.launcher.backend.weather.model.WeatherCondition
import kotlin.math.roundToInt

/** The texts and icons of the weather. */
object WeatherFormatter {
    /** A day's low and high, in the server's [units]. */
    @JvmStatic
    fun describe(point: DailyWeatherDataPoint, units: String): CharSequence {
        // Any units value but "imperial" shows as Celsius.
        val unit = if (units == "imperial") "°F" else "°C"
        // For example, a low of 3.5 and a high of 12.4 give "4 – 12 °C".
        return "${point.low.roundToInt()} – ${point.high.roundToInt()} $unit"
    }

    @JvmStatic
    fun iconRes(condition: WeatherCondition) = when (condition) {
        WeatherCondition.CLEAR -> R.drawable.weather_clear
        WeatherCondition.CLOUDS -> R.drawable.weather_clouds
        WeatherCondition.RAIN -> R.drawable.weather_rain
        WeatherCondition.SNOW -> R.drawable.weather_snow
        WeatherCondition.STORM -> R.drawable.weather_storm
        WeatherCondition.FOG -> R.drawable.weather_fog
    }
}
