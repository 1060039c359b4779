package dralalio.launcher.backend.weather.model

import app.ui.CalendarUtils
import app.ui.DayItem
import java.util.Calendar

/** A day of the forecast: its start ([date], ms), the [WeatherCondition] code and the low and high temperatures. */
class DailyWeatherDataPoint(
    @JvmField val date: Long,
    @JvmField val conditionCode: Int,
    @JvmField val low: Double,
    @JvmField val high: Double,
) : DayItem {
    /** The forecast shows the days that are not over. */
    override fun isIncluded() = date >= Calendar.getInstance().also { CalendarUtils.startOfDay(it) }.timeInMillis
}

/** The weather server's conditions, by their codes. */
enum class WeatherCondition(val code: Int) {
    /**
     * fromCode matches by code, not by ordinal, so entries can be reordered. Each code must stay
     * unique, since the first match wins.
     */
    CLEAR(0), CLOUDS(1), RAIN(2), SNOW(3), STORM(4), FOG(5);

    companion object {
        /** The condition of [code], or null for a code that the program does not know. */
        @JvmStatic
        fun fromCode(code: Int) = entries.firstOrNull { it.code == code }
    }
}
