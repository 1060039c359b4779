package app.ui

import android.widget.TextView

/** The text view that shows a font, and its text size in pixels before scaling. */
class FontTarget(val view: TextView, val baseSize: Float)
