package app.ui

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/** The interpolators of the program's animations. */
object Easings {
    @JvmField
    val selectInterpolator = DecelerateInterpolator()

    @JvmField
    val deselectInterpolator = AccelerateInterpolator()
}
