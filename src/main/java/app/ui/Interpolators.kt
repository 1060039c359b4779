/*
 * Shared cubic Bézier easing curves; EASE is a static field for Java.
 */
package app.ui

import android.view.animation.PathInterpolator

object Interpolators {
    @JvmField
    val EASE = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)

    val standard = PathInterpolator(0.4f, 0f, 0.2f, 1f)
}
