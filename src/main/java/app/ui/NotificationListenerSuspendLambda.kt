package app.ui

import app.ui.mXrewpoXeurFYqGjaY8OjP9f
import dralalio.launcher.notification.NotificationListener
import kotlinx.coroutines.withContext

suspend fun notificationListenerSuspendLambda(scope: NotificationScope, listener: NotificationListener) {
    // The lookup runs on the given context, and its result is discarded.
    withContext(mXrewpoXeurFYqGjaY8OjP9f.Aj8IhL3jT7V1) {
        scope[listener]
    }
}
