package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Waits for view animations to end. */
object Animators {
    /** Suspends until the animation ends or is cancelled; cancelling the wait cancels the animation. */
    suspend fun awaitEnd(animator: ViewPropertyAnimator) = suspendCancellableCoroutine { cont ->
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Cleared so this listener does not stay on the view's animator for later
                // animations.
                animator.setListener(null)
                // Cancelling the wait also ends the animation; isActive prevents a resume after
                // that.
                if (cont.isActive) cont.resume(Unit)
            }
        })
        cont.invokeOnCancellation { animator.cancel() }
        // Started at once, as a view that left its window would never start it.
        animator.start()
    }
}

suspend fun ViewPropertyAnimator.awaitEnd() = Animators.awaitEnd(this)
