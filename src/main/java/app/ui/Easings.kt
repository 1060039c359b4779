package app.ui

import android.animation.TimeInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.PathInterpolator

/** The interpolators of the program's animations. */
object Easings {
    @JvmField
    val selectInterpolator = DecelerateInterpolator()

    @JvmField
    val deselectInterpolator = AccelerateInterpolator()

    @JvmField
    val accelerate = AccelerateInterpolator()

    @JvmField
    val decelerate = DecelerateInterpolator()

    /** Slow in and out, the program's usual easing. */
    @JvmField
    val default: TimeInterpolator = PathInterpolator(0.2f, 0f, 0f, 1f)

    @JvmField
    val linear: TimeInterpolator = android.view.animation.LinearInterpolator()

    /** Slow in and out, for a transition's progress. */
    @JvmField
    val progress: TimeInterpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    /** A coin turning back into view, a little past flat and back. */
    @JvmField
    val flip: TimeInterpolator = android.view.animation.OvershootInterpolator()
}
