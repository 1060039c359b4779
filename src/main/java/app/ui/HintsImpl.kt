package app.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import dralalio.launcher.R

class HintsImpl : Hints {
    /** Shows the hint of the given kind anchored to the view. */
    fun show(anchor: View, kind: Int) {
        // Only kinds 6 and 7 have a hint; any other kind throws SwitchCaseException.
        val text = when (kind) {
            6 -> R.string.hint_theme_unavailable
            7 -> R.string.hint_custom_font_unavailable
            else -> throw dralalio.launcher.util.SwitchCaseException(kind)
        }
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
    }
}
