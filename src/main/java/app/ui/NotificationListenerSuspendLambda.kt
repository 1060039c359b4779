/*
 * Looks up the listener in the scope on the IO dispatcher, then returns after the lookup
 * completes.
 */
package app.ui

import dralalio.launcher.notification.NotificationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notificationListenerSuspendLambda(scope: NotificationScope, listener: NotificationListener) {
    withContext(Dispatchers.IO) {
        scope[listener]
    }
}
