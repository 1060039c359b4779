/*
 * Releases the rubber band layout's pull once scrolling stops.
 */
package app.ui

import dralalio.launcher.ui.RubberBandLayout

class RubberBandScrollCallback(private val layout: RubberBandLayout) {
    fun onScrollStopped() = layout.release()
}
