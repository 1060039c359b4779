/*
 * Exposes AnimatorSet.getTotalDuration, in milliseconds, through one shared singleton instance.
 */
package app.ui;

import android.animation.AnimatorSet;

public final class DurationHelper {
    public static final DurationHelper INSTANCE = new DurationHelper();

    public final long totalDuration(AnimatorSet set) {
        return set.getTotalDuration();
    }
}
