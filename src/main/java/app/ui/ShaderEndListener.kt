package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Takes the effect off [view] when the animation ends; [kind] 0 is the only one. */
class ShaderEndListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Any other kind leaves the render effect on the view.
        if (kind == 0) view.setRenderEffect(null)
    }
}
