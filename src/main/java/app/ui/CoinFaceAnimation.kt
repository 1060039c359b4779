/*
 * Counts each flip in shared preferences and spins the ImageView about its X axis until the given
 * scope stops being active. It alternates two faces: the running count drawn as text and the
 * tinted launcher icon. Each quarter turn is an ObjectAnimator wrapped in
 * suspendCancellableCoroutine, so the loop waits for each animation to end before starting the
 * next. Cancelling the coroutine also cancels whichever animator is running.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import dralalio.launcher.R
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CoinFaceAnimation(
    private val prefs: SharedPreferences,
    private val tint: Int,
    private val fontProvider: FontProvider,
    private val coinView: ImageView
) {
    suspend fun flip(scope: CoroutineScope) {
        // The default of 0 makes the first flip read 1; apply() writes the new count in the
        // background without blocking.
        val count = prefs.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0) + 1
        prefs.edit().run {
            putInt("dralalio.launcher.key.COIN_FLIP_COUNT", count)
            apply()
        }

        var firstFace: Drawable = FaceRenderer.createFace(
            text = "$count",
            color = tint,
            size = 20
        )
        var secondFace: Drawable = coinView.context.getDrawable(
            R.drawable.ic_ip_app_dralalio_launcher
        )!!.mutate().also { it.setTint(tint) }

        // Randomly pick which of the two faces is shown first.
        if (!Random.nextBoolean()) {
            val temp = secondFace
            secondFace = firstFace
            firstFace = temp
        }

        // nextLong(-40, 40) yields -40..39, so each quarter turn lasts 40..119 ms and one full
        // cycle of four quarters lasts 160..476 ms. The value stays fixed for the whole flip.
        val duration = 80L + Random.nextLong(-40L, 40L)
        // Each turn: rotate edge-on, swap the face, rotate back flat; once per face.
        while (scope.isActive) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val animator0 = ObjectAnimator.ofFloat(coinView, View.ROTATION_X, 0f, 90f)
                animator0.interpolator = LinearInterpolator()
                animator0.duration = duration
                animator0.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The face changes at 90 degrees, when the view is edge-on, so the
                            // change is hidden.
                            coinView.setImageDrawable(firstFace)
                            continuation.resume(value = Unit)
                        }
                    }
                )

                animator0.start()

                // Registered after start so that cancelling the coroutine stops the running
                // rotation.
                continuation.invokeOnCancellation { animator0.cancel() }
            }

            suspendCancellableCoroutine<Unit> { continuation ->
                val animator1 = ObjectAnimator.ofFloat(coinView, View.ROTATION_X, -90f, 0f)
                animator1.interpolator = LinearInterpolator()
                animator1.duration = duration
                animator1.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            continuation.resume(value = Unit)
                        }
                    }
                )

                animator1.start()

                continuation.invokeOnCancellation { animator1.cancel() }
            }

            // The second half of the cycle repeats the first two steps, this time revealing
            // secondFace.
            suspendCancellableCoroutine<Unit> { continuation ->
                val animator0 = ObjectAnimator.ofFloat(coinView, View.ROTATION_X, 0f, 90f)
                animator0.interpolator = LinearInterpolator()
                animator0.duration = duration
                animator0.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            coinView.setImageDrawable(secondFace)
                            continuation.resume(value = Unit)
                        }
                    }
                )

                animator0.start()

                continuation.invokeOnCancellation { animator0.cancel() }
            }

            // This brings secondFace back flat; the next loop pass shows firstFace again.
            suspendCancellableCoroutine<Unit> { continuation ->
                val animator1 = ObjectAnimator.ofFloat(coinView, View.ROTATION_X, -90f, 0f)
                animator1.interpolator = LinearInterpolator()
                animator1.duration = duration
                animator1.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            continuation.resume(value = Unit)
                        }
                    }
                )

                animator1.start()

                continuation.invokeOnCancellation { animator1.cancel() }
            }
        }
    }
}
