package app.ui

import android.content.Context
import dralalio.launcher.notification.NotificationListener

/** The notifications that the notification listener stores, each with its channel, by the notification's key. */
class NotificationScope(private val context: Context) {
    val stored = LinkedHashMap<String, NotificationWithChannel>()

    /** Stores the listener's active notifications in place of those stored before, and gives them. */
    operator fun get(listener: NotificationListener): List<NotificationWithChannel> {
        val notifications = listener.activeNotifications.orEmpty().map {
            NotificationWithChannel(NotificationRecord(it), ChannelRecord.of(context, it))
        }
        synchronized(stored) {
            stored.clear()
            notifications.associateByTo(stored) { it.notification.key }
        }
        return notifications
    }
}
