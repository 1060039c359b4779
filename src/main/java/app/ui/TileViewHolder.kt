package app.ui

import android.content.ContentUris
import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/** The views of the calendar tile: a row for each event, then today's weather. */
class TileViewHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * The !! makes a layout without these ids fail when the holder is built, not later when a view
     * is used.
     */
    @JvmField val container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.tile_events)!!
    /**
     * Resolved once per holder from the item view's context.
     */
    @JvmField val eventColor = ContextCompat.getColor(itemView.context, R.color.accent1_0500_light_blue)
    @JvmField val eventViews = ArrayList<EventViewHolder>()
    @JvmField val iconView: ImageView = itemView.findViewById<ImageView>(R.id.weather_icon)!!
    @JvmField val summaryView: TextView = itemView.findViewById<TextView>(R.id.weather_summary)!!

    companion object {
        /**
         * JvmStatic lets Java call TileViewHolder.create directly. attachToRoot is false because
         * RecyclerView adds the view to the parent itself.
         */
        @JvmStatic
        fun create(parent: ViewGroup) = TileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weather_day_tile, parent, false))
    }
}

/** The views of an event's row; [defaultColor] tints an event that has no colour. */
class EventViewHolder(@JvmField val itemView: View, @JvmField val defaultColor: Int) {
    @JvmField val titleView: TextView = itemView.findViewById<TextView>(R.id.event_title)!!
    @JvmField val detailView: TextView = itemView.findViewById<TextView>(R.id.event_detail)!!
    @JvmField val colorView: View = itemView.findViewById<View>(R.id.event_color)!!
}

/** A tap on an event's row opens the event in the calendar app. */
class TileClickListener(private val kind: Int, private val event: CalendarEvent, private val holder: EventViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // The event's id goes on the events URI, and the begin and end extras tell the calendar
        // app which times to show.
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.id))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.begin)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end)
        // The row's own context launches the intent, passing the clicked view along.
        IntentLauncher.launch(intent, holder.itemView.context, view)
    }
}
