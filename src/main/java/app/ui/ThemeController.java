package app.ui;

import android.os.Vibrator;

/** The sheet's helper for animations and haptics. */
public interface ThemeController {
    /** The haptic effect [feedback] (a HapticFeedbackConstants value) with [pattern]'s flags, to play on a view. */
    EffectPlayerImpl.Effect vibrate(int feedback, EffectCallback pattern);

    /** The vibrator of an effect that is still playing, to cancel it; null when none plays on its own. */
    Vibrator getVibrator();
}
