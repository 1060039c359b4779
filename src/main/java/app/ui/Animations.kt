package app.ui

import android.view.ViewPropertyAnimator
import androidx.dynamicanimation.animation.DynamicAnimation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object Animations {
    /** Gives [runner]'s spring the [stiffness] and [dampingRatio]; [mask] is the compiled call's defaulted-argument mask. */
    fun applyRotation(runner: AnimationRunner, stiffness: Float, dampingRatio: Float, mask: Int) {
        // Spring is the SpringAnimation, and its own spring is the SpringForce that the
        // constructor set.
        runner.spring.spring.setStiffness(stiffness).setDampingRatio(dampingRatio)
    }

    /** Returns when [animator] ends (Animators.awaitEnd). */
    suspend fun awaitAnimation(animator: ViewPropertyAnimator) = Animators.awaitEnd(animator)

    /** Returns when [runner]'s spring comes to rest. */
    suspend fun awaitSpring(runner: AnimationRunner) {
        // A spring at rest returns at once, as no end event would come.
        if (!runner.spring.isRunning) return
        suspendCancellableCoroutine { continuation ->
            runner.spring.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
                override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
                    // Removed first, so it fires once and the spring does not keep it.
                    animation?.removeEndListener(this)
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
            // Cancelling the spring calls the end listener; the isActive check then stops a
            // resume.
            continuation.invokeOnCancellation { runner.spring.cancel() }
        }
    }
}
