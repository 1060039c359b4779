package app.ui

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewPropertyAnimator
import kotlin.math.hypot

/** The program's view animations. */
object ViewAnimations {
    /** The system's animator duration scale; 0 when animations are off. */
    val durationScale: Float get() = android.animation.ValueAnimator.getDurationScale()

    /** Fades [view] in from transparent; [withLayer] draws it on a hardware layer meanwhile. */
    fun fadeIn(view: View, withLayer: Boolean): ViewPropertyAnimator {
        // Alpha is set to 0 before the view is shown, so it never appears fully opaque for a
        // frame.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // This is 250 ms at normal speed. The system scales it by durationScale, so it is 0 when
        // animations are off.
        val animator = view.animate().alpha(1f).setDuration(250)
        return if (withLayer) animator.withLayer() else animator
    }


    /** A circular reveal of the view from (x, y) to its farthest corner. */
    fun createReveal(view: View, x: Int, y: Int): Animator =
        ViewAnimationUtils.createCircularReveal(view, x, y, 0f,
            hypot(view.width.toFloat(), view.height.toFloat()))

    /** Slides the view by -[translation] while it fades to [alpha]. */
    fun animateOut(view: View, translation: Float, alpha: Float, flags: Int): ViewPropertyAnimator =
        view.animate().translationY(-translation).alpha(alpha)

    /** Slides the view in from [translation] and from [alpha] to its place, fully shown. */
    fun animateIn(translation: Float, alpha: Float, flags: Int, view: View, withLayer: Boolean): ViewPropertyAnimator {
        // Start values are set before animate(), so the animation runs from them to 0 and 1.
        view.translationY = translation
        view.alpha = alpha
        val animator = view.animate().translationY(0f).alpha(1f)
        return if (withLayer) animator.withLayer() else animator
    }
}
