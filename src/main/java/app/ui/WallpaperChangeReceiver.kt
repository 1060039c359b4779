package app.ui

import android.app.WallpaperColors
import android.app.WallpaperManager
import dralalio.launcher.theming.WallpaperThemeManager

/** Takes the home screen wallpaper's new colours into the theme. */
class WallpaperChangeReceiver(private val manager: WallpaperThemeManager) : WallpaperManager.OnColorsChangedListener {
    override fun onColorsChanged(colors: WallpaperColors?, which: Int) {
        // which is a bit mask: a change to home and lock together passes, and a lock-only change
        // is skipped.
        if (which and WallpaperManager.FLAG_SYSTEM != 0) manager.updateTheme(true, colors = colors)
    }
}
