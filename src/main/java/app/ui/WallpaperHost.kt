package app.ui

/** Keeps the listeners that are refreshed when the wallpaper is picked again. */
class WallpaperHost : WallpaperThemeHost {
    /**
     * A plain ArrayList, so add, remove and iterate it on one thread.
     */
    val wallpaperListeners = ArrayList<WallpaperCallback>()
}
