/*
 * Clamps a colour's lightness into a range by converting to HSL and back to ARGB.
 */
package app.ui

import androidx.core.graphics.ColorUtils

/** A colour as hue, saturation and lightness (tone). */
class ColorTones private constructor(private val hsl: FloatArray) {
    /**
     * Changes a copy, so this colour stays the same: lightness 0.9 with range 0.2 to 0.6 becomes
     * 0.6.
     */
    fun withToneIn(range: ValueRange) =
        ColorTones(hsl.copyOf().also { it[2] = it[2].coerceIn(range.start.toFloat(), range.end.toFloat()) })

    fun toArgb() = ColorUtils.HSLToColor(hsl)

    companion object {
        @JvmStatic
        fun fromArgb(argb: Int) = ColorTones(FloatArray(3).also { ColorUtils.colorToHSL(argb, it) })
    }
}
