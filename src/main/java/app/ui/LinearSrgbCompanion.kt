/*
 * Turns an ARGB colour into linear sRGB and then into Oklab, one step per method.
 */
package app.ui

import kotlin.math.cbrt
import kotlin.math.pow

class LinearSrgbCompanion {
    /** Linearises an sRGB colour's components (alpha is dropped). */
    fun fromArgb(argb: Int): LinearSrgb {
        fun linear(channel: Int): Double {
            val c = channel / 255.0
            // The sRGB transfer curve: channel 128 gives 0.502, then ((0.502+0.055)/1.055)^2.4 ≈
            // 0.216.
            return if (c <= 0.04045) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
        }
        return LinearSrgb(linear(argb shr 16 and 0xff), linear(argb shr 8 and 0xff), linear(argb and 0xff))
    }

    /** Oklab as (a, b) tagged with L. */
    fun toOklab(c: LinearSrgb): CartesianPoint {
        // Each row sums to about 1, so white (1,1,1) gives l = m = s = 1 and then L = 1 with a = b
        // ≈ 0.
        val l = cbrt(0.4122214708 * c.red + 0.5363325363 * c.green + 0.0514459929 * c.blue)
        val m = cbrt(0.2119034982 * c.red + 0.6806995451 * c.green + 0.1073969566 * c.blue)
        val s = cbrt(0.0883024619 * c.red + 0.2817188376 * c.green + 0.6299787005 * c.blue)
        // Passes L, a and b in that order.
        return CartesianPoint(
            0.2104542553 * l + 0.7936177850 * m - 0.0040720468 * s,
            1.9779984951 * l - 2.4285922050 * m + 0.4505937099 * s,
            0.0259040371 * l + 0.7827717662 * m - 0.8086757660 * s
        )
    }
}
