package app.ui

import android.graphics.Color
import kotlin.math.floor

/**
 * A brush texture: grey bristle streaks whose alpha follows smooth value noise, changing
 * [rowFrequency] times a unit down the rows and [columnFrequency] times along them; [seed] picks the noise.
 */
class PixelFunction(private val rowFrequency: Double, private val columnFrequency: Double, private val seed: Long) {
    fun computePixel(y: Int, x: Int): Any {
        // The row steps by rowFrequency and the column by columnFrequency. At 0.1, every tenth
        // pixel crosses a noise cell.
        val noise = noise(y * rowFrequency, x * columnFrequency)
        // noise is in [0, 1), so alpha runs from 40 to 179. For example, 0.5 gives 110.
        return Color.argb((40 + 140 * noise).toInt(), 128, 128, 128)
    }

    private fun noise(u: Double, v: Double): Double {
        // floor, not truncation, keeps cells contiguous across zero: floor(-0.5) is -1.
        val u0 = floor(u)
        val v0 = floor(v)
        val fu = smooth(u - u0)
        val fv = smooth(v - v0)
        val top = lerp(lattice(u0, v0), lattice(u0 + 1, v0), fu)
        val bottom = lerp(lattice(u0, v0 + 1), lattice(u0 + 1, v0 + 1), fu)
        return lerp(top, bottom, fv)
    }

    private fun lattice(u: Double, v: Double): Double {
        // Depends only on the seed and the cell corner, so neighbouring cells share corner values.
        var h = seed * 0x9E3779B97F4A7C15uL.toLong() + u.toLong() * 0x632BE59BD9B4E019L + v.toLong() * 0x85157AF5L
        h = (h xor (h ushr 29)) * 0xBF58476D1CE4E5B9uL.toLong()
        h = h xor (h ushr 32)
        // The top 53 bits over 2^53 give a double in [0, 1).
        return (h ushr 11).toDouble() / (1L shl 53)
    }

    /**
     * Zero slope at 0 and 1, so cells join without creases. For example, smooth(0.25) is 0.15625.
     */
    private fun smooth(t: Double) = t * t * (3 - 2 * t)

    private fun lerp(a: Double, b: Double, t: Double) = a + (b - a) * t
}
