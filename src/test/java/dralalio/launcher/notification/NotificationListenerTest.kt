package dralalio.launcher.notification

import android.app.Notification
import android.app.NotificationManager
import app.ui.NotificationScope
import app.ui.notificationListenerSuspendLambda
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    @Test
    fun theListenerStoresActiveNotificationsWithTheSilentUsageBreakerChannel() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val channel = context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("usage-breaker")
        assertNull(channel.sound)
        assertFalse(channel.shouldVibrate())
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        val posted = Notification.Builder(context, "usage-breaker").setCategory(Notification.CATEGORY_REMINDER)
            .setOngoing(true).build()
        shadowOf(listener).addActiveNotification(context.packageName, 7, posted)

        val scope = GlobalContext.get().get<NotificationScope>()
        notificationListenerSuspendLambda(scope, listener)

        val stored = scope.stored.values.single()
        assertEquals(7, stored.id)
        assertEquals(NotificationCategory.REMINDER, stored.category)
        assertTrue(stored.isOngoing)
        assertFalse(stored.isDismissible)
        assertTrue(stored.isLocal)
        assertEquals("Usage breaker", stored.channel.name)
    }
}
