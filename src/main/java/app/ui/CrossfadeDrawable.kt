/*
 * Draws a crossfade between two bitmaps by loading both as BitmapShaders into one composed shader
 * and painting that shader over the whole canvas. crossfade first waits out any running animation
 * and passes the bitmap to the superclass. Unless the change is immediate or the new bitmap
 * matches the old one, it then configures the shader and starts a 1.5-second animator. draw uses
 * the shader paint only while that animator runs on a hardware canvas. onBoundsChange keeps the
 * shader's size and aspect scale in step with the bounds.
 */
package app.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import kotlin.math.max
import kotlin.random.Random

/**
 * A drawable that draws a crossfade between two bitmaps using a single shader.
 */
class CrossfadeDrawable(context: Context) : AnimatedDrawable() {

    @JvmField val shader = ComposedShader().apply {
        ShaderOps.setup(this, context.getResources().getDisplayMetrics().density)
    }
    private val paint = Paint().apply { shader = this@CrossfadeDrawable.shader }
    @JvmField var shiftX: Float = 0f
    @JvmField var shiftY: Float = 0f
    @JvmField var shiftZ: Float = 0f
    private var lastKey: Comparable<*>? = null
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION
        addUpdateListener(ProgressListener(this@CrossfadeDrawable, Easings.progress, 0))
    }

    override suspend fun crossfade(new: Bitmap, key: Comparable<*>?, immediate: Boolean, isIcon: Boolean) {
        if (animator.isRunning()) {
            awaitAnimation(animator)
        }

        val icon = if (isIcon) 1 else 0
        // The previous bitmap and key are read before super.crossfade runs, because the comparison
        // below needs both of them.
        val lastBitmap = currentBitmap
        val oldKey = lastKey
        super.crossfade(new, key, immediate, isIcon)

        if (!immediate && lastBitmap != null) {
            val w = lastBitmap.getWidth()
            val h = lastBitmap.getHeight()
            // Same key and size: compare a sparse sample of pixels to skip an animation that would show no change
            val identical = if (oldKey == key && w == new.getWidth() && h == new.getHeight()) {
                // Zero-area bitmaps count as identical, so they never animate.
                if (w == 0 || h == 0) {
                    true
                } else {
                    // Samples about seven pixels spread through the bitmap: 100x100 gives step
                    // 1428 and checks 8 indices, from 0 to 9996. For 2x2, 4/7 is 0, so max raises
                    // the step to 1 and every pixel is checked.
                    val step = max(1, (w * h) / 7)
                    (0 until w * h step step).all { lastBitmap.getPixel(it % w, it / w) == new.getPixel(it % w, it / w) }
                }
            } else false

            if (!identical) {
                // CLAMP repeats edge pixels wherever the shader samples outside a bitmap.
                val tileMode = Shader.TileMode.CLAMP
                val oldShader = BitmapShader(lastBitmap, tileMode, tileMode).also { ShaderCompat.prepare(it) }
                val newShader = BitmapShader(new, tileMode, tileMode).also { ShaderCompat.prepare(it) }

                ShaderOps.setShaderA(shader, oldShader)
                ShaderOps.setShaderB(shader, newShader)
                ShaderOps.setSizeA(shader, lastBitmap.getWidth(), lastBitmap.getHeight())
                ShaderOps.setSizeB(shader, new.getWidth(), new.getHeight())
                ShaderOps.setFlag(shader, icon)

                val random = Random.Default
                // Each animated transition gets fresh shift values in the range [0, 1).
                shiftX = random.nextFloat()
                shiftY = random.nextFloat()
                shiftZ = random.nextFloat()

                animator.start()
            }
        }
        // Updated even when nothing animates, so the next call compares against this key.
        lastKey = key
    }

    override fun draw(canvas: Canvas) {
        if (canvas.isHardwareAccelerated() && animator.isRunning()) {
            canvas.drawPaint(paint)
        } else {
            super.draw(canvas)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        ShaderOps.setSize(shader, w, h)
        // Aspect ratio, with the height floored at 0.001 to avoid dividing by zero: a 200x100
        // bounds gives 2.
        ShaderOps.setScale(shader, w / max(h, 0.001f))
    }

    override fun setAlpha(alpha: Int) { paint.setAlpha(alpha) }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.setColorFilter(colorFilter) }

    companion object {
        private const val DURATION = 1500L
    }
}
