package dralalio.launcher.notification

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.ui.NotificationScope
import app.ui.notificationListenerSuspendLambda
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** The notification listener: stores the active notifications whenever they change. */
class NotificationListener : NotificationListenerService() {
    private val scope = MainScope()

    override fun onListenerConnected() = refresh()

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
