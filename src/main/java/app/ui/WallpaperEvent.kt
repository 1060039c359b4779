package app.ui

/** An event of the home screen's content source; type 2: the palettes' flags changed. */
class WallpaperEvent(val type: Int, val payload: Any?)
