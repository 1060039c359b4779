/*
 * Passes its size changes and its drawing on to a scrollbar controller that is set from outside.
 * Until one is set, the view draws nothing beyond the base View.
 */
package dralalio.launcher.themes

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.ui.ScrollbarController

/** The scrollbar beside a theme preview's app list, drawn by its [ScrollbarController]. */
class ThemePreviewScrollbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Null until assigned; while it is null, both overrides below skip the controller.
     */
    var scrollbar: ScrollbarController? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scrollbar?.scrollToPosition(w)
    }

    /**
     * Drawn after the base view's own drawing, so the scrollbar lies on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        scrollbar?.draw(canvas)
    }
}
