package app.ui

/** A theme's text colour on the wallpaper. */
enum class TextColorMode { DEFAULT, DARK }
