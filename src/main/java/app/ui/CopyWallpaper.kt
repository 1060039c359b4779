package app.ui

import dralalio.launcher.theming.WallpaperThemeManager

/** Abre o stream da requisição e o aplica como papel de parede; o stream é
 *  sempre fechado ao final. */
suspend fun copyWallpaper(
    request: WallpaperRequest,
    bufferSize: Int?,
    theme: WallpaperThemeManager
): Any {
    // The stream is closed even when copying or setStream throws.
    request.openStream().use { input ->
        return if (FeatureFlags.useBuffered) {
            // A null buffer size falls back to 1.
            StreamCopy.copy(theme.wallpaperManager, input, bufferSize ?: 1)
        } else {
            theme.wallpaperManager.setStream(input)
        }
    }
}
