package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import dralalio.launcher.theming.WallpaperColorPalette
import kotlin.math.abs
import kotlin.properties.ReadOnlyProperty

object ThemeUtils {
    /** A property that reads the boolean preference [key] on each access. */
    fun booleanPreference(preferences: SharedPreferences, key: String, default: Boolean) =
        ReadOnlyProperty<Any?, Boolean> { _, _ -> preferences.getBoolean(key, default) }

    /** Oklch hues of the tints, by theme colour mode. */
    private val tintHues = mapOf(2 to 27.0, 1 to 65.0, 8 to 105.0, 7 to 130.0, 6 to 180.0, 5 to 235.0, 4 to 275.0, 3 to 320.0)

    /** The colour that the context's theme gives the attribute; 0 when the theme lacks it. */
    @JvmStatic
    fun `getThemeColor$default`(context: Context, attr: Int, value: TypedValue?, mask: Int): Int {
        val out = value ?: TypedValue()
        // With resolveRefs true, references are followed to their final value.
        if (!context.theme.resolveAttribute(attr, out, true)) return 0
        // A resource id means a colour resource. Otherwise data holds the colour itself.
        return if (out.resourceId != 0) context.getColor(out.resourceId) else out.data
    }

    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * The theme colour mode for the wallpaper: the tint nearest in hue to its primary colour, 9
     * (grayscale) for a colour of little chroma, 0 (default) without one.
     */
    @JvmStatic
    fun resolveMode(context: Context, palette: WallpaperColorPalette): Int {
        // An alpha of 0 means there is no primary colour.
        if (palette.primaryColor ushr 24 == 0) return 0
        val lch = PolarConverter.toPolar(LinearSrgb.Companion.toOklab(LinearSrgb.Companion.fromArgb(palette.primaryColor)))
        // A chroma below 0.04 counts as grey.
        if (lch.r < 0.04) return 9
        // Modes 1 to 8 come from the hue table. Hue distance wraps around 360: hue 10 is 17 from
        // 27 and 50 from 320, so it gives mode 2.
        return tintHues.minBy { (_, hue) -> abs(lch.theta - hue).let { minOf(it, 360 - it) } }.key
    }
}
