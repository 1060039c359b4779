package app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A settings item's row: its icon frame, title, summary and the space for its widget. */
class PreferenceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tiltView: View = itemView.requireViewById(android.R.id.icon_frame)
    val bottomView: TextView = itemView.requireViewById(android.R.id.title)
    /**
     * The summary is optional: findViewById gives null when the row has none, while
     * requireViewById above throws instead.
     */
    val glowView: TextView? = itemView.findViewById<TextView>(android.R.id.summary)
    val spaceView: View = itemView.requireViewById(android.R.id.widget_frame)
}
