package app.ui

import android.os.Build

open class FeatureFlags {
    /** The remote configuration's values by name: a stand-in that starts empty, so each flag is off. */
    val remoteValues = HashMap<String, Any?>()

    /**
     * Null for any name not in remoteValues. getValue throws ClassCastException when a present
     * value is not an Int.
     */
    fun getFlag(name: String): Any? = remoteValues[name]

    /** A whole-number flag's value; null when the configuration has none. */
    fun getValue(name: String): Int? = getFlag(name) as Int?

    companion object {
        /** A language chosen for the program alone (LocaleOverride); the program has no such setting. */
        @JvmField
        val enabled = false

        /** Preferences are written with commit, and a font change restarts the process; off here. */
        @JvmField
        val commitSynchronously = false

        /** Without a value to set, a profile's quiet mode is turned over (paused profiles resume). */
        @JvmField
        val quietModeCheck = true

        /** Wallpaper colours come through WallpaperManager's colour listener (API 31, Material You). */
        @JvmStatic
        val useMaterialYou: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        /** The system has its own dark theme setting (API 29). */
        @JvmStatic
        val supportsNightMode: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        /** A wallpaper stream can be set for the home screen, the lock screen or both (API 24). */
        /** The system has a battery optimization setting to ask to be left out of (API 23). */
        /** A landing coin spreads a ripple over the home screen. */
        @JvmField
        val ripple = true

        // True on API 23 and up; computed once, when FeatureFlags is loaded.
        @JvmField
        val batteryOptimization = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        // True on API 24 and up; read again on each access.
        @JvmStatic
        val useBuffered: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }
}
