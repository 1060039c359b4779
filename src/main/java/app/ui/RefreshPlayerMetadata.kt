package app.ui

import android.os.SystemClock
import kotlinx.coroutines.delay

/** Waits 250 ms, records the time of the update, reads the description of the
 *  media controller's metadata again, clears the pending values and ends
 *  the updating state. */
suspend fun refreshPlayerMetadata(player: PlayerState) {
    // Wait 250 ms before reading the controller metadata.
    delay(250)
    // elapsedRealtime counts from boot, so the stamp ignores wall-clock changes.
    player.lastUpdateTime = SystemClock.elapsedRealtime()
    val meta = player.mediaController.metadata
    // Metadata may be null, and then the description becomes null as well.
    player.description = meta?.description
    player.pendingMetadata = null
    player.pendingPlaybackState = null
    // Pending values are cleared before updating ends.
    player.setUpdating(false)
}
