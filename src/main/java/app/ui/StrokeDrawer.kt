package app.ui

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import java.util.Random

/** Draws brush strokes across a [size] by [size] image on the canvas of [holder]. */
class StrokeDrawer(private val holder: CanvasHolder, private val size: Int) {

    /** A stroke pattern: strokes [width] high with a gap as high between them, each drawn [passes] times from [bounds] of the [texture]. */
    class StrokeFrame(val width: Float, val passes: Int, val texture: Bitmap, val bounds: Rect)

    /**
     * Each stroke takes a random band of the frame's bounds; with [mirrored] every other stroke
     * runs the other way, so neighbouring strokes don't repeat.
     */
    fun draw(random: Random, mirrored: Boolean, frame: StrokeFrame) {
        val canvas = holder.getCanvas()
        /**
         * The source band is scaled to the stroke, at least 1 pixel high: bounds 400 high, width
         * 20 and size 200 give 40.
         */
        val band = (frame.bounds.height() * frame.width / size).toInt().coerceAtLeast(1)
        /**
         * The first stroke starts half a width down; width 20 gives tops at 10, 50, 90.
         */
        var top = frame.width / 2
        var index = 0
        while (top < size) {
            repeat(frame.passes) {
                // The random start keeps the band inside the bounds. A band taller than the bounds
                // always starts at the top, since nextInt(1) is 0.
                val from = frame.bounds.top + random.nextInt((frame.bounds.height() - band).coerceAtLeast(0) + 1)
                val source = Rect(frame.bounds.left, from, frame.bounds.right, from + band)
                val target = RectF(0f, top, size.toFloat(), top + frame.width)
                // Save and restore keep one stroke's mirroring from reaching the next draw.
                canvas.save()
                if (mirrored && index % 2 == 1) {
                    // Flips about the vertical centre line, for odd strokes only.
                    canvas.scale(-1f, 1f, size / 2f, 0f)
                }
                canvas.drawBitmap(frame.texture, source, target, holder.paint)
                canvas.restore()
            }
            top += 2 * frame.width
            index++
        }
    }

    companion object {
        /** A random cell of the texture cut in [columns] by [rows]; [square] cells take the smaller side. */
        fun computeBounds(random: Random, texture: Bitmap, columns: Int, rows: Int, square: Boolean): Rect {
            // Columns and rows must be positive. Integer division drops the remainder: 1000 wide
            // in 3 columns gives cells 333 wide.
            var width = texture.width / columns
            var height = texture.height / rows
            if (square) {
                width = minOf(width, height)
                height = width
            }
            val left = random.nextInt(columns) * width
            val top = random.nextInt(rows) * height
            return Rect(left, top, left + width, top + height)
        }
    }
}
