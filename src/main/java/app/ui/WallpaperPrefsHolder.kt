package app.ui

/** Stand-in: the analytics service's handle; common.Analytics writes its events to the log. */
class WallpaperPrefsHolder
