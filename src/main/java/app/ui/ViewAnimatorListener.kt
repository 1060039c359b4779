package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows the view when the animation starts (kind 4). */
class ViewAnimatorListener(private val kind: Int, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Shown at the start, so a view that was hidden before the animation is drawn while it
        // runs.
        view.visibility = View.VISIBLE
    }
}
