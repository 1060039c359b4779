package app.ui;

import android.os.Vibrator;

/** Plays haptic effects on views, for the sheets, the coin flip and the tilting card. */
public interface HapticPlayer {
    /** The haptic effect [feedback] (a HapticFeedbackConstants value) with [pattern]'s flags, to play on a view. */
    EffectPlayerImpl.Effect vibrate(int feedback, EffectCallback pattern);

    /** The vibrator of an effect that is still playing, to cancel it; null when none plays on its own. */
    Vibrator getVibrator();
}
