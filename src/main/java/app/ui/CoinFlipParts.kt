package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import dralalio.launcher.theming.ColorPalette
import dralalio.launcher.theming.WallpaperThemeManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.abs

/** The screen that a coin flip runs on: told as the coin leaves the button and once it has landed. */
interface AnimationHost {
    fun onFlipStart()
    fun onFlipEnd()
}

/** The coin's colour, [index]: the theme's accent, or its neutral colour where the text on the wallpaper is dark. */
class CoinSkin(val index: Int)

object CoinSkins {
    fun resolve(theme: WallpaperThemeManager, palette: ColorPalette, context: Context) =
        CoinSkin(if (theme.darkText) palette.neutralColor else palette.accentColor)
}

/** Set once the coin has flown off the top of the screen. */
class FlipResult {
    var done = false
}

object PhysicsSettings {
    /** How strongly the coin's bounces are damped as it lands. */
    @JvmField
    var spring = 2.0f
}

/**
 * The coin's flight: thrown up at [velocity] px/s and pulled back by [gravity] px/s², it bounces on
 * landing, each bounce slowed by 1 + [damping], until it rests or a listener stops it.
 */
class FlipFrameLoop(private val velocity: Float, private val gravity: Float, private val damping: Float) {
    val listeners = ArrayList<FrameListener>()
    val onFinished = ArrayList<FrameWaiterListener>()
    private var offset = 0f
    /**
     * Negative because upward on screen is negative Y; abs makes the throw go up whatever sign
     * velocity has.
     */
    private var speed = -abs(velocity)

    fun start() {
        TimeAnimator().apply {
            setTimeListener { animator, _, deltaTime ->
                val seconds = deltaTime / 1000f
                // Speed is updated before offset, so the offset moves with this frame's speed.
                speed += gravity * seconds
                offset += speed * seconds
                var resting = false
                // Bounces only at or below the starting line and while still moving down, so an
                // upward pass through zero is not a bounce.
                if (offset >= 0f && speed > 0f) {
                    offset = 0f
                    // Reverses and damps: with damping 1, a landing at 600 px/s leaves upward at
                    // 300 px/s.
                    speed = -speed / (1 + damping)
                    // Rests once the rebound is under one 60 fps frame of gravity; gravity 3000
                    // px/s² rests below 50 px/s.
                    resting = abs(speed) < gravity / 60f
                }
                // any stops at the first listener that returns false, so later listeners miss that
                // frame.
                val stopped = this@FlipFrameLoop.listeners.any { !it.onFrame(offset) }
                if (resting || stopped) {
                    // end() stops the time listener, so onFinished runs once per flight.
                    animator.end()
                    onFinished.forEach { it.onFinished() }
                }
            }
            start()
        }
    }
}

/** Moves the button along the coin's flight; a coin that leaves the top of the screen is done, when [enabled]. */
class FrameListener(private val result: FlipResult, private val button: View, private val enabled: Boolean) {
    fun onFrame(offset: Float): Boolean {
        button.translationY = offset
        // top is the layout position in the parent, and offset is the translation. The sum plus
        // height below 0 means the bottom edge is above the parent's top.
        if (enabled && button.top + offset + button.height < 0) {
            result.done = true
            // Puts the button back in place once the coin has gone.
            button.translationY = 0f
            return false
        }
        return true
    }
}

class FrameWaiterListener(private val continuation: Continuation<Unit>) {
    /**
     * Call at most once; resuming a continuation a second time throws.
     */
    fun onFinished() = continuation.resume(Unit)
}

/** Resumes once a turn of the button ends, showing [icon] on it first when there is one. */
class FlipEndListener(
    private val continuation: Continuation<Unit>,
    private val button: ImageView?,
    private val icon: Drawable?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The icon is set before resuming, so the next step starts with it showing.
        if (icon != null) button?.setImageDrawable(icon)
        continuation.resume(Unit)
    }
}

/** A ring that spreads from [view] to [maxSize] across and fades out, [count] times in [duration] ms each. */
class RippleAnimation(view: View, maxSize: Float, duration: Long, count: Int) {
    init {
        // The view must sit in a ViewGroup; otherwise the cast throws.
        val parent = view.parent as ViewGroup
        val ring = ShapeDrawable(OvalShape())
        ring.paint.style = Paint.Style.STROKE
        // The stroke scales with the ring: 200 px across gives a 5 px stroke.
        ring.paint.strokeWidth = maxSize / 40
        // White when the view has no background tint.
        ring.paint.color = (view.backgroundTintList?.defaultColor ?: 0xFFFFFFFF.toInt())
        // The overlay draws above the parent's children without a layout pass.
        parent.overlay.add(ring)
        val centerX = view.left + view.width / 2
        val centerY = view.top + view.height / 2
        // Runs from the view's own radius out to half of maxSize, so the ring starts at the view's
        // edge.
        ValueAnimator.ofFloat(view.width / 2f, maxSize / 2).apply {
            this.duration = duration
            // repeatCount counts extra runs, so count 3 plays three times. A count of 0 gives -1,
            // which is ValueAnimator.INFINITE.
            repeatCount = count - 1
            addUpdateListener {
                val radius = (it.animatedValue as Float).toInt()
                ring.setBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
                // Alpha falls from 255 to 0 over each run.
                ring.alpha = ((1 - it.animatedFraction) * 255).toInt()
            }
            addListener(object : AnimatorListenerAdapter() {
                // Removes the ring once the last repeat ends.
                override fun onAnimationEnd(animation: Animator) = parent.overlay.remove(ring)
            })
            start()
        }
    }
}

/** Draws a coin face: [text] in [color], [size] sp high. */
object FaceRenderer {
    fun createFace(text: String, color: Int, size: Int): Drawable = object : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            // The size is set on each draw from the system's display metrics, not from the view's
            // own.
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.toFloat(),
                android.content.res.Resources.getSystem().displayMetrics)
            // Subtracting half of ascent plus descent centres the glyphs vertically on the bounds.
            canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
