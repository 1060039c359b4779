package app.ui

import dralalio.launcher.themes.ThemeFont

/** Fetches the program's remote fonts. */
interface FontProvider {
    /**
     * A suspend function, so it can only be called from a coroutine.
     */
    suspend fun fetch(type: ThemeFont.Remote): FontResult
}
