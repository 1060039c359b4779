/*
 * Turns icon entries into drawable items, resolving theme and palette once and loading every icon
 * with that one shared update.
 */
package app.ui

import android.graphics.drawable.Drawable
import dralalio.launcher.theming.WallpaperThemeManager

/**
 * Map icon entries to drawable items with effective theme
 */
suspend fun IconPackManager.mapDrawables(
    manager: IconPackState,
    items: Collection<IconEntry>
): List<DrawableItem> {
    val wm = this.request
    val targetTheme = DialogHelpers.resolveTheme(wm)
    // Requires request to be a WallpaperThemeManager; otherwise the cast throws.
    val targetColor = (wm as WallpaperThemeManager).themePalette
    val update = IconPackUpdate(manager, targetTheme, targetColor)
    return items.map { item ->
        val icon: Drawable = this.loadDrawable(update, item.iconId, IconLoadBlock(item, null, 0))
        DrawableItem(icon)
    }
}
