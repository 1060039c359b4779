package app.ui

/** Fetches the program's remote fonts. */
interface FontProvider {
    suspend fun fetch(type: RemoteThemeFont): FontResult
}
