package app.ui

import android.content.Context

/** The wallpaper and theme store: its server ([wallpaperSource]) and the copy of its catalog on the device ([store]). */
class ThemeStore(val wallpaperSource: ServerRepository, val store: SavedCatalog, @JvmField val context: Context) {
    /** The store's flags, each a bit (262144: the Themes screen has been opened). */
    var flags = 0L
        private set

    fun setFlags(on: Boolean, flag: Long) {
        flags = if (on) flags or flag else flags and flag.inv()
    }
}
