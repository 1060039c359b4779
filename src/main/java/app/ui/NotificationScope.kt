package app.ui

import android.content.Context
import dralalio.launcher.notification.NotificationListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The notifications that the notification listener stores, each with its channel, by the notification's key; and the
 * players of the active media sessions, given again each time the listener has refreshed their info.
 */
class NotificationScope(private val context: Context) {
    /**
     * Guarded by synchronizing on itself. Keyed by notification key, in the listener's order.
     */
    val stored = LinkedHashMap<String, NotificationWithChannel>()
    /**
     * Replays the latest list to new collectors, and drops the oldest instead of suspending, so
     * emitting never waits.
     */
    val players = MutableSharedFlow<List<PlayerState>>(1, 0, BufferOverflow.DROP_OLDEST)

    /** The notification database, where each notification is written with its channel (CaseDispatcher's case 12). */
    val lookup = NotificationLookup(NotificationDatabase(context))

    /** Stores the listener's active notifications in place of those stored before, writes them to the database, and gives them. */
    operator fun get(listener: NotificationListener): List<NotificationWithChannel> {
        // A null list from the listener counts as empty.
        val notifications = listener.activeNotifications.orEmpty().map {
            NotificationWithChannel(NotificationRecord(it), ChannelRecord.of(context, it))
        }
        synchronized(stored) {
            // Clear and refill happen under one lock, so readers never see a partial set. For a
            // repeated key the later notification wins.
            stored.clear()
            notifications.associateByTo(stored) { it.notification.key }
        }
        // Writes happen outside the lock, one blocking write per notification.
        notifications.forEach { DatabaseAccess.performBlocking(lookup.database, false, true, CaseDispatcher(12, lookup, it)) }
        return notifications
    }
}
