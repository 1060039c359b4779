package app.ui

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.theming.WallpaperColorPalette
import java.io.File

/**
 * Reads the home screen wallpaper's colours and ID and compares them with the ones stored in
 * [preferences]. [colors] are the ones a colour listener was handed, if any.
 */
class WallpaperColorExtractor(
    private val wallpaperManager: WallpaperManager,
    private val colorsChanged: Boolean,
    private val colors: WallpaperColors?,
    val preferences: SharedPreferences,
    private val context: Context
) {
    /**
     * [dialog]: the wallpaper ID changed; [isNewWallpaper]: it changed to one the launcher did not
     * save itself; [flag]: the Material You reference colour differs from the stored one.
     */
    class Result(
        val palette: WallpaperColorPalette,
        val dialog: Boolean,
        val isNewWallpaper: Boolean,
        val flag: Boolean,
        val id: Int,
        val previousId: Int,
        val referenceColor: Int
    )

    /** Null when the wallpaper's colours can't be read. */
    fun extract(): Result? {
        /**
         * Colours handed to the listener come first, else they are read now. Null from the manager
         * makes the result null.
         */
        val colors = colors ?: wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM) ?: return null
        val palette = WallpaperColorPalette(
            colors.primaryColor.toArgb(),
            colors.secondaryColor?.toArgb(),
            colors.tertiaryColor?.toArgb(),
            colors.colorHints
        )
        /**
         * -1 when no ID was stored, so any other current ID counts as changed.
         */
        val storedId = preferences.getInt("dralalio.launcher.key.WALLPAPER_ID", -1)
        val id = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
        val changed = id != storedId
        /**
         * A file named by the ID under files/wallpapers marks a wallpaper the launcher saved
         * itself. For example, ID 12 checks wallpapers/12.
         */
        val saved = File(File(context.filesDir, "wallpapers"), id.toString()).exists()
        val referenceColor = palette.primaryColor
        /**
         * With Material You on, a colours change always marks the reference pending, even when the
         * colour matches the stored one. With it off, the reference is never pending.
         */
        val referencePending = FeatureFlags.useMaterialYou && (colorsChanged || referenceColor !=
                preferences.getInt("dralalio.launcher.key.MATERIAL_YOU_PALETTE_REFERENCE_COLOR", 0))
        return Result(palette, changed, changed && !saved, referencePending, id, storedId, referenceColor)
    }
}
