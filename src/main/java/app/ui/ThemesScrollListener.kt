package app.ui

import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.themes.ThemesActivity

/** Hides the apply button while the theme list is dragged and shows it again once it settles. */
class ThemesScrollListener(private val activity: ThemesActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val button = activity.applyButton
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> button.hide()
            // Only a settled list brings the button back, and only when its autoShow allows it;
            // other states leave it as it is.
            RecyclerView.SCROLL_STATE_IDLE -> if (button.autoShow) button.show()
        }
    }
}
