package app.ui

import android.media.MediaDescription
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState

/** What the launcher shows of a media session: read from its controller, with the updates still pending. */
class PlayerState(val mediaController: MediaController) {
    var lastUpdateTime = 0L
    var description: MediaDescription? = null
    /**
     * Null means nothing waits. A non-null value is an update not yet applied.
     */
    var pendingMetadata: MediaMetadata? = null
    var pendingPlaybackState: PlaybackState? = null
    private var updating = false

    fun setUpdating(updating: Boolean) {
        this.updating = updating
    }
}
