package dralalio.launcher.themes

import dralalio.launcher.text.RemoteFont

/** A theme's font: the default one, the bundled pro one, or a font of the font server. */
sealed class ThemeFont {
    object Default : ThemeFont()
    object Pro : ThemeFont()
    /**
     * Not a data class: two Remote values with the same font are not equal.
     */
    class Remote(val font: RemoteFont) : ThemeFont()
}
