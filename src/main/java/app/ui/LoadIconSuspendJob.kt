/*
 * Loads one icon drawable for a given icon-pack state, using the manager's current theme, its
 * palette and the day or night mode.
 */
package app.ui

import android.content.Context
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.CoroutineScope

class LoadIconSuspendJob(
  val iconPackStore: IconPackManager,
  val iconItem: IconPackState,
  val context: Context,
  val density: Int,
  val position: Int,
) : suspend (CoroutineScope) -> Any? {

  override suspend fun invoke(scope: CoroutineScope): Any? {
    // Day mode maps to state 1 and night mode to state 2.
    val contentState = if (!ThemeUtils.isNightMode(context)) 1 else 2
    val theme = iconPackStore.request
    // The theme must be a WallpaperThemeManager here, or the cast throws.
    val iconState = IconPackUpdate(iconItem, DialogHelpers.resolveTheme(theme), (theme as WallpaperThemeManager).themePalette, state = contentState)
    // The density goes to the loader, while the position and context go only to the callback.
    return iconPackStore.loadDrawable(iconState, density, IconLoadCallback(position, context))
  }
}
