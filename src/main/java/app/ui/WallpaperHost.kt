package app.ui

/** Keeps the listeners that are refreshed when the wallpaper is picked again. */
class WallpaperHost : ThemeHost2 {
    val wallpaperListeners = ArrayList<WallpaperCallback>()
}
