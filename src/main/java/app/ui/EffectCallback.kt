package app.ui

import android.view.View

/** The flags a haptic effect is played with (HapticFeedbackConstants.FLAG_*). */
class EffectCallback(private val flags: Int) {
    /**
     * Returns whether the feedback played; the same flags apply to every feedback played through
     * this callback.
     */
    fun play(view: View, feedback: Int) = view.performHapticFeedback(feedback, flags)
}
