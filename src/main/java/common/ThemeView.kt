package common

import android.content.Context

/** Where the program's events are sent from. */
class ThemeView(val context: Context)
