package app.ui

import dralalio.launcher.text.ClockFontManager

/** What a font preview needs: the theme fonts ([scope]) and the app font settings ([host]). */
class FontHost(val scope: FontRepository, val host: ClockFontManager)
