/*
 * Puts a hosted app widget view into a list row. The row's height comes from the provider's
 * minHeight, or 0 when the widget has no provider info, and its id comes from the widget id. Each
 * bind moves the single widget view into the recycled row's frame.
 */
package dralalio.launcher.ui

import android.appwidget.AppWidgetHostView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.LayoutContext
import app.ui.ItemViewHolder
import app.ui.WidgetItem

/** A widget of the home screen's host in the list, as high as its provider asks; the widget takes its own taps. */
class HostWidgetItem(private val widget: AppWidgetHostView) :
    WidgetItem(widget.appWidgetInfo?.minHeight ?: 0, widget.appWidgetId.toLong(), VIEW_TYPE) {

    /**
     * Does nothing on a tap, so taps reach the widget's own views.
     */
    override fun onItemClick(layoutContext: LayoutContext, viewHolder: ItemViewHolder, view: View) = Unit

    override fun getKind() = VIEW_TYPE

    override fun bindView(viewHolder: ItemViewHolder) {
        val frame = viewHolder.itemView as FrameLayout
        // Empties the recycled frame, then detaches the widget from any earlier parent. A view may
        // have only one parent, so addView would throw without this.
        frame.removeAllViews()
        (widget.parent as? ViewGroup)?.removeView(widget)
        frame.addView(widget)
        super.bindView(viewHolder)
    }

    companion object {
        /**
         * Looked up as a key in the adapter's factory map, so it must differ from other items'
         * types (AppClickInfo uses 1).
         */
        const val VIEW_TYPE = 71

        /**
         * The frame fills the row's width and wraps the widget's height.
         */
        fun createViewHolder(parent: ViewGroup) = ItemViewHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }
}
