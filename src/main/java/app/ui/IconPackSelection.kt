package app.ui

/** A theme's icon pack: the package that provides it, or null for the system icons. */
class IconPackSelection(val source: String?)
