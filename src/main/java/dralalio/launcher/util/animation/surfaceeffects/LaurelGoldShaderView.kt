/*
 * A custom view fills its whole area with a paint backed by a LaurelShader, which is fed two
 * generated bitmaps, two colors and a 0 to 1 progress value that repeats without end. The shader
 * setup needs the view's width, so the init block launches it in the view tree's lifecycle scope
 * only after a layout. Attaching registers the view as a ShaderHost with an AttachmentObserver,
 * and detaching removes it; resume and pause act on the animator, while release stops its updates.
 * onLayout keeps the shader's size and aspect ratio in step with the view's bounds.
 */
package dralalio.launcher.util.animation.surfaceeffects

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.AttachmentObserver
import app.ui.LaurelShader
import app.ui.ShaderHost
import app.ui.laurelBitmap
import app.ui.goldBitmap
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class LaurelGoldShaderView(context: Context, attrs: AttributeSet) : View(context, attrs), ShaderHost {
    private val shader = LaurelShader()
    private val paint = Paint().apply { this.shader = this@LaurelGoldShaderView.shader }
    private var animator: ValueAnimator? = null
    private var attachmentObserver: AttachmentObserver? = null

    init {
        // If the view is already laid out, the launch happens at once; otherwise doOnNextLayout
        // runs it once, after the next layout pass, so the width that shader() reads is a laid-out
        // width.
        if (isLaidOut && !isLayoutRequested) {
            requireNotNull(findViewTreeLifecycleOwner()).lifecycleScope.launch { shader() }
        } else {
            doOnNextLayout { requireNotNull(findViewTreeLifecycleOwner()).lifecycleScope.launch { shader() } }
        }
    }

    override fun resume() {
        animator?.resume()
    }

    override fun pause() {
        animator?.pause()
    }

    override fun onShown() = Unit

    override fun onHidden() = Unit

    /**
     * Dropping the listeners stops progress updates and redraws, and nulling the field makes later
     * resume, pause and attach calls skip the animator.
     */
    override fun release() {
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh observer is taken on each attach, and onDetachedFromWindow removes this host
        // from it again.
        attachmentObserver = requireNotNull(findViewTreeLifecycleOwner()).observer()
            .apply {
                addHost(this@LaurelGoldShaderView)
            }
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachmentObserver?.removeHost(this)
        animator?.pause()
        attachmentObserver = null
    }

    override fun onDraw(canvas: Canvas) {
        // On a software canvas nothing is drawn, so the view stays empty.
        if (!canvas.isHardwareAccelerated) return

        canvas.drawPaint(paint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val w = (r - l).toFloat()
        val h = (b - t).toFloat()
        // This is width over height, so 300 by 150 gives 2.0; the 0.001 floor stops a zero height
        // from dividing by zero, and 300 by 0 gives 300000.
        val normalized = w / max(h, 0.001f)
        shader.setSize(w, h)
        shader.scale = normalized
        invalidate()
    }

    // Builds both bitmaps off the main thread, then binds them and the colors to the shader.
    private suspend fun shader() {
        // The width is read on the calling thread before the work moves to the Default dispatcher.
        val w = width
        val firstImage = withContext(Dispatchers.Default) { laurelBitmap(w) }
        val secondImage = withContext(Dispatchers.Default) { goldBitmap(w) }

        // CLAMP repeats the edge pixels outside the bitmap instead of tiling it.
        val laurel =
            BitmapShader(firstImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                .also { shader.register(it) }
        val gold =
            BitmapShader(secondImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                .also { shader.register(it) }

        shader.apply {
            firstBitmap = laurel
            setFirstSize(firstImage.width, firstImage.height)
            secondBitmap = gold
            setSecondSize(secondImage.width, secondImage.height)
            primaryColor = ContextCompat.getColor(context, R.color.purchase_pro_laurel_dark)
            secondaryColor = ContextCompat.getColor(context, R.color.purchase_pro_laurel_light)
        }

        // The bound shader sweeps the gold over the laurel until the view is released.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Each pass lasts 3000 ms and, with the default restart mode, starts again from 0.
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { shader.progress = it.animatedValue as Float; invalidate() }
            start()
        }

        // This draws the bound shader at once, before the first animation frame.
        invalidate()
    }

    companion object
}
