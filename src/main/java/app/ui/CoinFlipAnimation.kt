/*
 * Runs a coin-flip animation on a floating action button and reports whether the flip ended in the
 * done state. run plays a haptic cue, tells the host on the main thread, and starts the face
 * animation in a side job. It then drives a FlipFrameLoop whose FrameListener writes into a shared
 * FlipResult, suspending until the loop reports it has finished. A done result schedules the
 * button's reappearance and returns true. Otherwise it plays an optional ripple, settles the
 * rotation, pauses, and turns the button over in two edge-on stages before returning false.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import dralalio.launcher.R
import dralalio.launcher.theming.ColorPalette
import dralalio.launcher.theming.WallpaperThemeManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.suspendCoroutine

class CoinFlipAnimation(
    private val button: FloatingActionButton,
    private val themeProvider: WallpaperThemeManager,
    private val palette: ColorPalette,
    private val flickVelocity: Float,
    private val haptics: HapticPlayer,
    private val fontProvider: FontProvider,
    private val preferences: SharedPreferences,
    private val enabled: Boolean,
    private val host: AnimationHost,
) {
    suspend fun run(scope: CoroutineScope): Boolean {
        val screenHeight = button.resources.displayMetrics.heightPixels
        // For a screen 2000 px tall this gives 9.8 * 2000 / 0.5 = 39200.
        val initialVelocity = 9.8f * screenHeight / 0.5f
        // Captured before any flipping so the original icon can be put back later.
        val icon = button.drawable
        val skin = CoinSkins.resolve(themeProvider, palette, button.context)

        haptics.vibrate(2, EffectCallback(1)).play(button)
        scope.launch(Dispatchers.Main) { host.onFlipStart() }

        val prepJob = scope.launch {
            CoinFaceAnimation(preferences, skin.index, fontProvider, button).flip(this)
        }

        val flipResult = FlipResult()
        // Clamped to 0.5..10, so a setting of 20 becomes 10.
        val damping = PhysicsSettings.spring.coerceIn(0.5f, 10.0f)

        val loop = FlipFrameLoop(flickVelocity, initialVelocity, damping)
        val flipListener = FrameListener(flipResult, button, enabled)
        // The listener is added only when it is not already present, so its frames are not counted
        // twice.
        if (!loop.listeners.contains(flipListener)) {
            loop.listeners.add(flipListener)
        }
        loop.start()

        // Suspends until the frame loop reports that it has finished
        suspendCoroutine<Unit> { continuation ->
            val endListener = FrameWaiterListener(continuation)
            if (!loop.onFinished.contains(endListener)) {
                loop.onFinished.add(endListener)
            }
        }

        // The face animation is stopped once the physics phase ends, so it cannot keep running
        // alongside the closing animations.
        prepJob.cancel()

        if (flipResult.done) {
            // Throws IllegalArgumentException if a done result arrives while enabled is false.
            require(enabled)
            // The button starts edge-on and invisible. After 5 s it rotates back and fades in over
            // 300 ms, and the icon is restored as that animation begins.
            button.rotationX = 90.0f
            button.alpha = 0.0f
            button.animate()
                .rotationX(0.0f)
                .alpha(1.0f)
                .setStartDelay(5000L)
                .setInterpolator(Easings.flip)
                .setDuration(300L)
                .withStartAction { button.setImageDrawable(icon) }

            return true
        }

        if (FeatureFlags.ripple) {
            val rippleMaxSize = Dimens.dimension(button.context, R.dimen.coin_flip_ripple_max_size)
            scope.launch(Dispatchers.Main) {
                RippleAnimation(button, rippleMaxSize, 1750L, 1)
            }
        }

        scope.launch(Dispatchers.Main) { host.onFlipEnd() }
        haptics.vibrate(2, EffectCallback(2)).play(button)
        val restoreAnim = ObjectAnimator.ofFloat(button, View.ROTATION_X, 0.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 50L
            start()
        }
        awaitAnimation(restoreAnim)

        // Holds the settled button still before it turns over.
        delay(800L)

        // Turns the button edge-on, cancelling the animator if the coroutine is cancelled
        suspendCancellableCoroutine<Unit> { continuation ->
            val flipAnim = ObjectAnimator.ofFloat(button, View.ROTATION_X, 0.0f, 90.0f).apply {
                interpolator = LinearInterpolator()
                duration = 80L
                addListener(FlipEndListener(continuation, button, icon))
                start()
            }
            // On cancellation end() jumps the animator to its final value instead of leaving the
            // button part-way.
            continuation.invokeOnCancellation { flipAnim.end() }
        }

        haptics.vibrate(2, EffectCallback(28)).play(button)

        suspendCancellableCoroutine<Unit> { continuation ->
            val flipBackAnim = ObjectAnimator.ofFloat(button, View.ROTATION_X, -90.0f, 0.0f).apply {
                interpolator = LinearInterpolator()
                duration = 80L
                addListener(FlipEndListener(continuation, null, null))
                start()
            }
            continuation.invokeOnCancellation { flipBackAnim.end() }
        }

        // False marks the path where the flip did not end in the done state.
        return false
    }
}
