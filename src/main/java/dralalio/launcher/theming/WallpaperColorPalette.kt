package dralalio.launcher.theming

import kotlinx.serialization.Serializable

/** The wallpaper's colours (ARGB) and WallpaperColors' hints (1: dark text, 2: dark theme). */
@Serializable
data class WallpaperColorPalette(
    val primaryColor: Int,
    val secondaryColor: Int?,
    val tertiaryColor: Int?,
    val colorHints: Int
)
