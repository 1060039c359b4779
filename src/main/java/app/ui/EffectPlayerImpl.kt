package app.ui

import android.view.View

class EffectPlayerImpl : EffectPlayer {
    /** [feedback]: a HapticFeedbackConstants value. */
    fun effect(feedback: Int, callback: EffectCallback) = Effect(feedback, callback)

    class Effect(private val feedback: Int, private val callback: EffectCallback) {
        fun play(view: View) = callback.play(view, feedback)
    }
}
