package app.ui

import android.view.animation.PathInterpolator

object Interpolators {
    @JvmField
    val EASE = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
}
