package app.ui

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsControllerImpl(private val controller: WindowInsetsControllerCompat) {

    /** Hides the status and navigation bars; a swipe shows them for a while. */
    fun hideSystemBars() {
        // The behaviour is set before hide, so the bars hidden here already come back on a swipe.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** Shows the bars of the given [WindowInsetsCompat.Type]s. */
    fun show(types: Int) {
        controller.show(types)
    }
}
