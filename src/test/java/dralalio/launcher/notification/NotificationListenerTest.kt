/*
 * Checks, under Robolectric, how the notification listener service fills two stores: the active
 * notifications it pulls into the NotificationScope taken from the running Koin context, and the
 * list of players it builds from the media sessions that the MediaSessionManager reports. Each
 * test builds the service with Robolectric, feeds the shadows a notification or a media
 * controller, then runs the listener's work or drives the main looper before it asserts. The first
 * test also reads the scope's database with SQL, to show that the stored row points at its
 * channel.
 */
package dralalio.launcher.notification

import android.app.Notification
import android.app.NotificationManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    @Test
    fun theListenerStoresActiveNotificationsWithTheSilentUsageBreakerChannel() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The channel has to exist before anything is posted, so the app's start has made it; it
        // is asserted silent, with no sound and no vibration.
        val channel = context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("usage-breaker")
        assertNull(channel.sound)
        assertFalse(channel.shouldVibrate())
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        val posted = Notification.Builder(context, "usage-breaker").setCategory(Notification.CATEGORY_REMINDER)
            .setOngoing(true).build()
        // Id 7 is the value that the stored item and the database row are later matched against.
        shadowOf(listener).addActiveNotification(context.packageName, 7, posted)

        val scope = GlobalContext.get().get<NotificationScope>()
        // Runs the listener's pull directly with the Koin scope, so the scope's map should then
        // hold exactly this notification; single() fails on zero or on several entries.
        notificationListenerSuspendLambda(scope, listener)

        val stored = scope.stored.values.single()
        assertEquals(7, stored.id)
        assertEquals(NotificationCategory.REMINDER, stored.category)
        assertTrue(stored.isOngoing)
        assertFalse(stored.isDismissible)
        assertTrue(stored.isLocal)
        assertEquals("Usage breaker", stored.channel.name)
        // The join only yields a row if the notification's channel column holds the channel's id,
        // so the pair (7, "Usage breaker") proves the link.
        scope.lookup.database.readableDatabase.rawQuery("SELECT n.id, c.name FROM notifications n JOIN channels c ON c.id = n.channel", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(7 to "Usage breaker", it.getInt(0) to it.getString(1))
        }
    }

    @Test
    fun theListenerKeepsTheActiveMediaSessionsInfoFresh() {
        val context = RuntimeEnvironment.getApplication()
        val session = MediaSession(context, "player")
        val controller = MediaController(context, session.sessionToken)
        shadowOf(context.getSystemService(MediaSessionManager::class.java)).addController(controller)
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        // Connecting is what makes the listener ask the session manager for controllers; exactly
        // one player is expected, for the one controller added.
        listener.onListenerConnected()
        val player = listener.players.single()
        // Advances the main clock by 250 ms so any delayed update runs; with no metadata set yet,
        // the player's description stays null.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        assertNull(player.description)

        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
        // setMetadata only changes what the controller returns; executeOnMetadataChanged is what
        // fires the callback the listener registered.
        shadowOf(controller).executeOnMetadataChanged(controller.metadata!!)
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)

        assertEquals("Song", player.description?.title?.toString())
        // Once the delayed update has run, the title shows in the description and nothing is left
        // pending.
        assertNull(player.pendingMetadata)
    }
}
