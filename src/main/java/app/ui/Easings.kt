package app.ui

import android.animation.TimeInterpolator
import android.view.animation.PathInterpolator

object Easings {
    /** Slow in and out, for a transition's progress. */
    @JvmField
    val progress: TimeInterpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
}
