package app.ui

import android.content.Context

/** What the Themes screen loads the themes' fonts with. */
class FontDependencies(val context: Context, val fontManager: FontProvider, val fontCache: FontRepository)
