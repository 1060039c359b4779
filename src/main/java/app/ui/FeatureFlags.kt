package app.ui

import android.os.Build

/** What the device's platform supports. */
object FeatureFlags {
    /** Wallpaper colours come through WallpaperManager's colour listener (API 31, Material You). */
    @JvmStatic
    val useMaterialYou: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** The system has its own dark theme setting (API 29). */
    @JvmStatic
    val supportsNightMode: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    val followSystemNightMode: Boolean get() = supportsNightMode

    /** The system's dynamic colours (API 31). */
    @JvmStatic
    val dynamicColors: Boolean get() = useMaterialYou
}
