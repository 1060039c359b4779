package app.ui

/** The font that a preview shows. */
class FontSettings(val fontType: FontType)
