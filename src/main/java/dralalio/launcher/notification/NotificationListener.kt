/*
 * Each notification post, each removal and the initial connection launch the shared suspend
 * routine on a main-thread scope, while the media session manager's active-session list drives
 * watch. A player change is stored as pending on its PlayerState, refreshPlayerMetadata then runs
 * in a coroutine, and the whole list is emitted again to NotificationScope's players. Work in the
 * scope lasts until onDestroy cancels it.
 */
package dralalio.launcher.notification

import android.content.ComponentName
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.ui.NotificationScope
import app.ui.PlayerState
import app.ui.refreshPlayerMetadata
import app.ui.notificationListenerSuspendLambda
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The notification listener: stores the active notifications whenever they change, and keeps the info of the
 * active media sessions' players ([players]) fresh as it changes, for the home screen to show.
 */
class NotificationListener : NotificationListenerService() {
    private val scope = MainScope()

    val players = ArrayList<PlayerState>()

    override fun onListenerConnected() {
        refresh()
        val sessions = getSystemService(MediaSessionManager::class.java)!!
        val component = ComponentName(this, NotificationListener::class.java)
        // The service's own component is what the session manager checks before giving sessions;
        // the direct call below builds the list from sessions already active.
        sessions.addOnActiveSessionsChangedListener(::watch, component)
        watch(sessions.getActiveSessions(component))
    }

    /** Follows the active sessions: a change of a player's metadata or playback state is read after a moment. */
    private fun watch(controllers: List<MediaController>?) {
        // Rebuilt from scratch on each change, so a player whose session ended drops out.
        players.clear()
        for (controller in controllers.orEmpty()) {
            val player = PlayerState(controller)
            players.add(player)
            controller.registerCallback(object : MediaController.Callback() {
                override fun onMetadataChanged(metadata: MediaMetadata?) {
                    player.pendingMetadata = metadata
                    update(player)
                }

                override fun onPlaybackStateChanged(state: PlaybackState?) {
                    player.pendingPlaybackState = state
                    update(player)
                }
            })
            // Reads each new player's state at once instead of waiting for a first callback.
            update(player)
        }
        // toList emits a snapshot copy, so later clear and add calls do not alter a list already
        // sent.
        get<NotificationScope>().players.tryEmit(players.toList())
    }

    private fun update(player: PlayerState) {
        player.setUpdating(true)
        scope.launch {
            refreshPlayerMetadata(player)
            get<NotificationScope>().players.tryEmit(players.toList())
        }
    }

    override fun onNotificationPosted(posted: StatusBarNotification?) = refresh()

    override fun onNotificationRemoved(removed: StatusBarNotification?) = refresh()

    private fun refresh() {
        scope.launch { notificationListenerSuspendLambda(get<NotificationScope>(), this@NotificationListener) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
