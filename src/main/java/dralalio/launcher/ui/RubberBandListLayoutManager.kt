package dralalio.launcher.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.RubberBandScrollCallback

/** A linear list that lets the rubber band go when its scrolling stops. */
class RubberBandListLayoutManager(context: Context, private val callback: RubberBandScrollCallback, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only the idle state lets the band go, so it stays stretched through dragging and
        // settling.
        if (state == RecyclerView.SCROLL_STATE_IDLE) callback.onScrollStopped()
    }
}
