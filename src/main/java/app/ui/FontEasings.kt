package app.ui

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/** The interpolators of the caption fades. */
object FontEasings {
    /**
     * Shared: these interpolators keep no state between calls, so every fade can use them.
     */
    val enter = DecelerateInterpolator()
    val exit = AccelerateInterpolator()
}
