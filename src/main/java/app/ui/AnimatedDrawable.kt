/*
 * Subclasses feed bitmaps through crossfade, which here swaps at once and asks for a redraw; draw
 * then scales the current bitmap to the bounds.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A drawable that shows the last bitmap handed to [crossfade], stretched to its bounds. */
abstract class AnimatedDrawable : Drawable() {
    var currentBitmap: Bitmap? = null
        private set
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    open suspend fun crossfade(new: Bitmap, key: Comparable<*>?, immediate: Boolean, isIcon: Boolean) {
        currentBitmap = new
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Draws nothing until a bitmap arrives; the null source rect takes the whole bitmap.
        currentBitmap?.let { canvas.drawBitmap(it, null, bounds, bitmapPaint) }
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
