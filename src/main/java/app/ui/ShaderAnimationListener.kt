/*
 * On every animator frame, feeds the effect shader its eased progress and a clock in seconds, then
 * puts a render effect rebuilt from that shader on the view.
 */
package app.ui

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.RuntimeShader
import android.view.View

/** Drives an effect shader over [view] from the animator's eased fraction and play time. */
class ShaderAnimationListener(
    private val interpolator: TimeInterpolator,
    private val shader: RuntimeShader,
    private val view: View,
    private val startTime: Long
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        EffectHelpers.setAnimationProgress(shader, interpolator.getInterpolation(animation.animatedFraction))
        // Play time in milliseconds is offset by startTime, so 2000 plus 500 gives 2.5 seconds.
        EffectHelpers.setTime(shader, (startTime + animation.currentPlayTime) / 1000f)
        view.setRenderEffect(EffectHelpers.createShaderEffect(shader))
    }
}
