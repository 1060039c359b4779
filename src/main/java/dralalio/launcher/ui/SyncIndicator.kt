/*
 * Shows or hides a progress bar by [isActive]. It starts hidden, because the flag starts false and
 * update runs at construction.
 */
package dralalio.launcher.ui

import android.content.Context
import android.widget.ProgressBar

/** Shows while the home screen syncs. */
class SyncIndicator(context: Context) : ProgressBar(context) {
    /**
     * Setting this alone changes nothing on screen; call update afterwards.
     */
    var isActive = false

    init {
        update()
    }

    fun update() {
        visibility = if (isActive) VISIBLE else GONE
    }
}
