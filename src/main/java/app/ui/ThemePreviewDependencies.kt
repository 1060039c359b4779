package app.ui

import android.content.SharedPreferences
import android.content.pm.PackageManager
import dralalio.launcher.theming.WallpaperThemeManager

/** What the theme previews are drawn with. */
class ThemePreviewDependencies(
    val preferences: SharedPreferences,
    val homeLayout: HomeLayout,
    val iconPackRepository: IconPackManager,
    val wallpaperRepository: WallpaperThemeManager,
    val labelSettings: SharedPreferences,
    val fontManager: FontProvider,
    val clockSettings: SharedPreferences,
    val iconSizeProvider: IconSizeProvider,
    val appsRepository: PackageManager,
    val colorSettings: SharedPreferences,
)
