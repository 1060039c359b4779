package app.ui

import android.graphics.drawable.Drawable

/** Icons of launcher items kept by item key, large and small apart. */
class IconCache {
    val icons = HashMap<ItemKey, Drawable>()
    val smallIcons = HashMap<ItemKey, Drawable>()
}
