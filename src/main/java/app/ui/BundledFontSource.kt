package app.ui

/** A theme font that ships with the program, applied as app font type [fontId]. */
class BundledFontSource(val fontId: Int)
