package app.ui

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Shows and hides a window's system bars. */
class SystemBarsController(window: Window, view: View) {
    /**
     * Bar calls go through impl and the compat controller, which works across API levels.
     */
    val impl = SystemBarsControllerImpl(WindowInsetsControllerCompat(window, view))
}
