package app.ui

/** The source of the home screen's content that a wallpaper or theme change reloads. */
interface WallpaperRegistry
