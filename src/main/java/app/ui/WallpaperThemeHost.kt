package app.ui

/** What hosts the wallpaper that the theme manager follows. */
interface WallpaperThemeHost
