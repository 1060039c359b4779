package app.ui

import android.content.Context
import dralalio.launcher.themes.ThemeFont

/** Resolves the themes' fonts for the Themes screen while it observes the font storage. */
class ThemeFontsLoader(
    val repository: FontStorage,
    private val context: Context,
    private val fontManager: FontProvider,
    private val fontCache: FontRepository,
) {
    /** Fonts asked for that are still loading. */
    val pendingFonts = HashSet<ThemeFont>()

    /**
     * The cast requires repository to be a FontRepositoryImpl, or construction throws
     * ClassCastException.
     */
    init {
        (repository as FontRepositoryImpl).observers.register(this)
    }

    /**
     * Loads [font] ([secondary]: as the secondary font): a font that ships with the program comes
     * back as a [BundledFontSource], one of the font server as a [RemoteFontSource].
     */
    suspend fun resolve(font: ThemeFont, secondary: Boolean): Result<Any> {
        pendingFonts.add(font)
        val result = fontCache.loadFont(font, secondary)
        pendingFonts.remove(font)
        // The source follows the requested font's type: a Remote font keeps its own font, and any
        // other font uses the loaded fontId.
        return when (result) {
            is FontFailed -> Result.failure(result.error)
            is FontLoaded -> Result.success(
                if (font is ThemeFont.Remote) RemoteFontSource(font.font) else BundledFontSource(result.fontId))
        }
    }
}
