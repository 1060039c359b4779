package app.ui

import dralalio.launcher.theming.WallpaperThemeManager

/** Opens the request's stream and sets it as the wallpaper; the stream is
 *  always closed at the end. */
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
            // Without buffering, setStream reads the stream itself and its return value becomes
            // the result; use still closes the stream afterwards.
            theme.wallpaperManager.setStream(input)
        }
    }
}
