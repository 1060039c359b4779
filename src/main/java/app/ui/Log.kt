package app.ui

/**
 * A time in the future gives a negative difference, which counts as within the span.
 */
object Log {
    /** Whether the time [timeMillis] lies less than [spanMillis] back from now. */
    fun isWithin(timeMillis: Long, spanMillis: Long) = System.currentTimeMillis() - timeMillis < spanMillis
}
