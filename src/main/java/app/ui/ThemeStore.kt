package app.ui

/** The wallpaper and theme store: its server ([wallpaperSource]) and the copy of its catalog on the device ([store]). */
class ThemeStore(val wallpaperSource: ServerRepository, val store: SavedCatalog)
