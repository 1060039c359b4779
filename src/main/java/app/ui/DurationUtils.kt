package app.ui

import kotlin.time.Duration

/** Kotlin's Duration equality, hash and text, for Java code that holds a Duration as its long value. */
object DurationUtils {
    /**
     * Duration is an inline class that Java sees as a long, so these calls use Kotlin's own
     * methods.
     */
    @JvmStatic @JvmName("hash")
    fun hash(duration: Duration): Int = duration.hashCode()

    @JvmStatic @JvmName("isEqual")
    fun isEqual(first: Duration, second: Duration): Boolean = first == second

    @JvmStatic @JvmName("format")
    fun format(duration: Duration): String = duration.toString()
}
