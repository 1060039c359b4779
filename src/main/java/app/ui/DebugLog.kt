package app.ui

import android.util.Log

/**
 * Uses the FragmentManager tag, so enabling logging for that tag enables this too.
 */
object DebugLog {
    /** Whether the fragment machinery logs at [level]. */
    @JvmStatic
    fun isLoggable(level: Int): Boolean = Log.isLoggable("FragmentManager", level)
}
