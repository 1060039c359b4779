package app.ui

import android.content.Context
import android.graphics.drawable.Drawable

/** Keeps the icon pack in use. */
interface IconPackManager {
    /** The theme that the icons are drawn for. */
    val request: ThemeSource

    /** Uses the built-in pack [pack] from now on. */
    suspend fun apply(context: Context, pack: Any?): Any?

    /** The icon [iconId] drawn as the pack of [update] draws it; [onLoaded] gets it too. */
    suspend fun loadDrawable(update: IconPackUpdate, iconId: Int, onLoaded: (Drawable) -> Unit): Drawable
}
