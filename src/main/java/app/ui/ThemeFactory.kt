package app.ui

import android.view.ContextThemeWrapper

/** A themed context with the home theme's style. */
class ThemeFactory(val context: ContextThemeWrapper, val styleRes: Int) : ThemeSpec
