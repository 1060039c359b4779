/*
 * Gives a RecyclerView edge effects that draw nothing. Instead they pass the running pull distance
 * to a RubberBandLayout and release it when the touch ends.
 */
package app.ui

import android.graphics.Canvas
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ui.RubberBandLayout

/** Edge effects that pull the rubber band layout instead of drawing a glow. */
class RubberBandEdgeEffectFactory(private val layout: RubberBandLayout) : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect = object : EdgeEffect(view.context) {
        private var pulled = 0f
        // Pulls at the right or bottom edge are negated, so the layout gets negative offsets there
        // and positive ones at the left or top.
        private val sign = if (direction == DIRECTION_RIGHT || direction == DIRECTION_BOTTOM) -1f else 1f

        override fun onPull(deltaDistance: Float, displacement: Float) {
            // Pull deltas add up from the last release, and the layout gets the running total
            // rather than each step.
            pulled += deltaDistance
            layout.pull(sign * pulled)
        }

        override fun onPull(deltaDistance: Float) = onPull(deltaDistance, 0.5f)

        override fun onRelease() {
            pulled = 0f
            layout.release()
        }

        // Returning false asks for no further frames, since nothing is drawn.
        override fun draw(canvas: Canvas) = false
    }
}
