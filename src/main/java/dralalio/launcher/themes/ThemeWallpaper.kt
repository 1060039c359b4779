package dralalio.launcher.themes

import app.ui.WallpaperSpec

/** A theme's wallpaper: one of the wallpaper collection, or a file shipped with the theme. */
sealed class ThemeWallpaper : WallpaperSpec {
    /**
     * [id] names a wallpaper of the collection.
     */
    class WallpaperCollection(val id: String) : ThemeWallpaper()
    /**
     * [path] is a file path; ThemePreview decodes it.
     */
    class Embedded(val path: String) : ThemeWallpaper()
}
