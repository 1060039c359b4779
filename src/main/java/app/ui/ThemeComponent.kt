package app.ui

/** Hands system broadcasts (wallpaper changed) on to its listeners. */
class ThemeComponent : ThemeDependency {
    /**
     * Listeners are kept in the order they were added, and duplicates are allowed.
     */
    val broadcastListeners = ArrayList<WallpaperCallback>()
}
