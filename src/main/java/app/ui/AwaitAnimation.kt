package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Returns once [animator] ends or is cancelled; cancelling the caller cancels the animator. */
suspend fun awaitAnimation(animator: Animator) = suspendCancellableCoroutine<Unit> { cont ->
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removed here so that a reused animator cannot reach this finished continuation
            // again.
            animation.removeListener(this)
            if (cont.isActive) cont.resume(Unit)
        }
    })
    // cancel() also ends the animation, but isActive is false by then, so resume runs at most
    // once.
    cont.invokeOnCancellation { animator.cancel() }
}
