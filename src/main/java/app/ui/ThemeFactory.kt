package app.ui

import android.content.Context
import android.view.ContextThemeWrapper

/** A themed context with the home theme's style. */
class ThemeFactory(val context: ContextThemeWrapper, val styleRes: Int) : ThemeSpec {
    /** [context] in this theme's style, for drawing the glyphs of brush-stroke icons. */
    fun getStrokeContext(context: Context): Context = ContextThemeWrapper(context, styleRes)
}
