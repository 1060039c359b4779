package app.ui

import dralalio.launcher.backend.weather.model.DailyWeatherDataPoint
import org.json.JSONObject
import java.util.Locale

/** The weather of a place as the weather server gives it ([json]): the place, the units and the daily forecast. */
class WeatherData(
    @JvmField val json: String,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val address: WeatherAddress?,
    @JvmField val units: String,
    @JvmField val daily: DailyForecast,
) {
    /** The place by its coordinates. */
    fun name() = String.format(Locale.ROOT, "%.2f, %.2f", latitude, longitude)

    companion object {
        @JvmStatic
        fun parse(json: String): WeatherData {
            val root = JSONObject(json)
            // getJSONArray throws when daily is missing. An empty array gives an empty forecast.
            val days = root.getJSONArray("daily")
            val points = (0 until days.length()).map {
                val day = days.getJSONObject(it)
                // Each day needs all four fields. A missing one throws JSONException and fails the
                // whole parse.
                DailyWeatherDataPoint(day.getLong("date"), day.getInt("condition"), day.getDouble("low"), day.getDouble("high"))
            }
            // A missing or empty place gives a null address.
            val place = root.optString("place").ifEmpty { null }
            // The forecast keeps the days that WeatherDayFilter chooses; it runs at once, without suspending.
            @Suppress("UNCHECKED_CAST")
            fun shownDays(points: List<DailyWeatherDataPoint>) =
                WeatherDayFilter(DayItemsHolder(DailyForecast(points)), null).invoke(null, null) as List<DailyWeatherDataPoint>
            // json is kept verbatim, so WeatherPreferences can store it and parse it again.
            return WeatherData(json, root.getDouble("latitude"), root.getDouble("longitude"),
                place?.let { WeatherAddress(it) }, root.getString("units"), DailyForecast(shownDays(points)))
        }
    }
}

/** The place's name: city, state, country. */
class WeatherAddress(@JvmField val csc: String?)

class DailyForecast(@JvmField val points: List<DailyWeatherDataPoint>) {
    fun getItems() = points
}

/** The forecast whose days [WeatherDayFilter] chooses from. */
class DayItemsHolder(@JvmField val items: DailyForecast)

/** A day that the forecast may show. */
interface DayItem {
    fun isIncluded(): Boolean
}
