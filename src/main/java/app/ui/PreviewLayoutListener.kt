package app.ui

import android.view.View
import dralalio.launcher.themes.ThemesActivity
import kotlin.math.min

/**
 * Sizes the theme previews like the dummy view once it is laid out, with the screen's corners
 * scaled alike, and pads the list so that the first and last preview can stand in the centre.
 */
class PreviewLayoutListener(
    private val activity: ThemesActivity,
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val corners: CornerRadii?,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val width = right - left
        val height = bottom - top
        // Runs only when the size changed; a move alone keeps the earlier size, radius and
        // padding.
        if (width == oldRight - oldLeft && height == oldBottom - oldTop) return
        // The smaller ratio keeps the preview inside both bounds: a 540x960 view of a 1080x2400
        // screen scales by min(0.5, 0.4) = 0.4, so a 100 px corner becomes 40.
        val scale = min(width.toFloat() / screenWidth, height.toFloat() / screenHeight)
        // Only the top-left radius is used, and it is 0 when no corners are known.
        activity.themesAdapter.setPreviewSize(width, height, (corners?.topLeft ?: 0f) * scale)
        // The dummy view stands centred across the list's width, so its left is the list's side padding.
        activity.snapOffset = left
        activity.recyclerView.setPadding(left, 0, left, 0)
    }
}
