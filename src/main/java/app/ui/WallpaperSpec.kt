package app.ui

/** The wallpaper that a theme sets. */
interface WallpaperSpec
