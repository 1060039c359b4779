package dralalio.launcher.backend.weather.model

/** A day of the forecast: its start ([date], ms), the [WeatherCondition] code and the low and high temperatures. */
class DailyWeatherDataPoint(
    @JvmField val date: Long,
    @JvmField val conditionCode: Int,
    @JvmField val low: Double,
    @JvmField val high: Double,
)

/** The weather server's conditions, by their codes. */
enum class WeatherCondition(val code: Int) {
    CLEAR(0), CLOUDS(1), RAIN(2), SNOW(3), STORM(4), FOG(5);

    companion object {
        /** The condition of [code], or null for a code that the program does not know. */
        @JvmStatic
        fun fromCode(code: Int) = entries.firstOrNull { it.code == code }
    }
}
