package app.ui

import android.content.SharedPreferences
import androidx.core.content.edit

/** The launches, kept in the preferences: the first one's time and how many there were; each start counts one. */
class DefaultLaunchState(private val preferences: SharedPreferences) : LaunchState {
    /** True in the run that first started the program. */
    val isFirstRun = !preferences.contains(FIRST_LAUNCH_KEY)

    init {
        preferences.edit {
            // isFirstRun was read before this edit stores the time, so it stays true for the whole
            // first run.
            if (isFirstRun) putLong(FIRST_LAUNCH_KEY, System.currentTimeMillis())
            // Each construction counts one more launch.
            putInt(LAUNCH_COUNT_KEY, launchCount() + 1)
        }
    }

    fun firstLaunchTime(): Long = preferences.getLong(FIRST_LAUNCH_KEY, 0L)

    fun launchCount(): Int = preferences.getInt(LAUNCH_COUNT_KEY, 0)

    companion object {
        const val FIRST_LAUNCH_KEY = "dralalio.launcher.key.FIRST_LAUNCH_TIME"
        const val LAUNCH_COUNT_KEY = "dralalio.launcher.key.LAUNCH_COUNT"
    }
}
