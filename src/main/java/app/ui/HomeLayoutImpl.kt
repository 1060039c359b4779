package app.ui

import android.content.Context
import android.content.SharedPreferences
import kotlin.math.roundToInt

class HomeLayoutImpl(private val context: Context, val preferences: SharedPreferences) : HomeLayout {
    val changeListeners = ChangeListeners()

    /** The space above the favourites in pixels, a stored share of the screen height. */
    var favoritesTopPadding = coerceTopPadding(
        (getScreenHeight() * preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 0f)).roundToInt())

    /**
     * Read on every call, so the current height is used. The stored share defaults to 0, which
     * gives no padding; a share of 0.1 on a 2000-pixel screen gives 200.
     */
    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    /** Keeps the padding within the screen. */
    fun coerceTopPadding(padding: Int): Int = padding.coerceIn(0, getScreenHeight())
}
