package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R

/** A media session's player on the home screen: what it plays, as last refreshed, and its transport buttons. */
class PlayerTile(val player: PlayerState) : ClickInfo(VIEW_TYPE) {
    private val actions = MediaControlActions(MediaHandle(player.mediaController))

    override fun bindView(viewHolder: ItemViewHolder) {
        val view = viewHolder.itemView
        // A null description leaves both texts empty.
        view.findViewById<TextView>(R.id.player_title)!!.text = player.description?.title
        view.findViewById<TextView>(R.id.player_subtitle)!!.text = player.description?.subtitle
        // Listeners are set on every bind, so a reused view acts on this tile's player.
        view.findViewById<View>(R.id.player_play)!!.setOnClickListener { whileActive(actions::requestPlay) }
        view.findViewById<View>(R.id.player_pause)!!.setOnClickListener { whileActive(actions::requestPause) }
        view.findViewById<View>(R.id.player_stop)!!.setOnClickListener { whileActive(actions::requestStop) }
        view.findViewById<View>(R.id.player_next)!!.setOnClickListener { whileActive(actions::requestNext) }
    }

    /** Sends a command; a tap on a player whose session is gone does nothing (its tile goes once the listener reports the session ended). */
    private fun whileActive(request: () -> Unit) = try { request() } catch (gone: IllegalStateException) { }

    companion object {
        /**
         * The adapter view type under which createViewHolder's layout is used.
         */
        const val VIEW_TYPE = 70

        /**
         * attachToRoot is false because the list adds the view itself.
         */
        fun createViewHolder(parent: ViewGroup) = ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.player_tile, parent, false))
    }
}
