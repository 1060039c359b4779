package app.ui

import android.content.Context
import dralalio.launcher.notification.NotificationListener

/** The notifications that the notification listener stores, each with its channel, by the notification's key. */
class NotificationScope(private val context: Context) {
    val stored = LinkedHashMap<String, NotificationWithChannel>()

    /** The notification database, where each notification is written with its channel (CaseDispatcher's case 12). */
    val lookup = NotificationLookup(NotificationDatabase(context))

    /** Stores the listener's active notifications in place of those stored before, writes them to the database, and gives them. */
    operator fun get(listener: NotificationListener): List<NotificationWithChannel> {
        val notifications = listener.activeNotifications.orEmpty().map {
            NotificationWithChannel(NotificationRecord(it), ChannelRecord.of(context, it))
        }
        synchronized(stored) {
            stored.clear()
            notifications.associateByTo(stored) { it.notification.key }
        }
        notifications.forEach { DatabaseAccess.performBlocking(lookup.database, false, true, CaseDispatcher(12, lookup, it)) }
        return notifications
    }
}
