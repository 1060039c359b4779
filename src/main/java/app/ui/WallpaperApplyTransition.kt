package app.ui

/** What a theme change animates. */
interface WallpaperApplyTransition
