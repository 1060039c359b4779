package app.ui

/** Told when the wallpaper, the theme palette or the dark-text mode changes. */
interface ThemeListener {
    fun onWallpaperChanged(id: Int, isNewWallpaper: Boolean) {}

    fun onThemeChanged() {}

    fun onDarkTextChanged() {}
}
