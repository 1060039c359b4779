package app.ui

import android.os.Vibrator
import android.view.View

class EffectPlayerImpl : EffectPlayer, HapticPlayer {
    /** [feedback]: a HapticFeedbackConstants value. */
    override fun vibrate(feedback: Int, pattern: EffectCallback) = Effect(feedback, pattern)

    /** Effects play through their view's haptic feedback, which needs no cancelling. */
    override fun getVibrator(): Vibrator? = null

    /**
     * Binds one feedback constant to its flags, so the effect can play later on any view.
     */
    class Effect(private val feedback: Int, private val callback: EffectCallback) {
        fun play(view: View) = callback.play(view, feedback)
    }
}
