package app.ui

import dralalio.launcher.themes.ThemeFont

/** The font that a preview shows. */
class FontSettings(val fontType: ThemeFont)
